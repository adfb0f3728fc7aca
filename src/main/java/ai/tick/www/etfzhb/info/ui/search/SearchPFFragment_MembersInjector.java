/*
 * Injects the portfolio search fragment by taking a presenter from the provider and handing it to
 * the base fragment's presenter setter. create and the constructor only store the provider, and
 * each injectMembers call asks the provider again.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPFFragment_MembersInjector implements MembersInjector<SearchPFFragment> {
  private final Provider<SearchPFPresenter> mPresenterProvider;

  public SearchPFFragment_MembersInjector(Provider<SearchPFPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchPFFragment> create(Provider<SearchPFPresenter> mPresenterProvider) {
    return new SearchPFFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchPFFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
