/*
 * Injects the strategy search fragment's presenter. It asks the stored provider for a presenter on
 * each injectMembers call and passes it to the base fragment's presenter setter; create simply
 * wraps the constructor, which only keeps the provider.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchStaFragment_MembersInjector implements MembersInjector<SearchStaFragment> {
  private final Provider<SearchStaPresenter> mPresenterProvider;

  public SearchStaFragment_MembersInjector(Provider<SearchStaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchStaFragment> create(Provider<SearchStaPresenter> mPresenterProvider) {
    return new SearchStaFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchStaFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
