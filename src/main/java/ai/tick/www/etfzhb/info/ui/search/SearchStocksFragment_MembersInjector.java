/*
 * Injects the presenter into a SearchStocksFragment. On each injectMembers call it takes one
 * presenter from the provider and stores it through BaseFragment_MembersInjector.injectMPresenter,
 * into the field the base fragment holds.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchStocksFragment_MembersInjector
    implements MembersInjector<SearchStocksFragment> {
  private final Provider<SearchStocksPresenter> mPresenterProvider;

  public SearchStocksFragment_MembersInjector(
      Provider<SearchStocksPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchStocksFragment> create(
      Provider<SearchStocksPresenter> mPresenterProvider) {
    return new SearchStocksFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchStocksFragment instance) {
    // The provider is queried on every call, so each injected fragment gets whatever presenter it
    // returns.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
