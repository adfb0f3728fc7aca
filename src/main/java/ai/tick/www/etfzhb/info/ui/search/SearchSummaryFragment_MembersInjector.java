/*
 * Dagger member injector for the fragment. Each injectMembers call takes a value from the
 * presenter provider and hands it to the base fragment's presenter setter.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchSummaryFragment_MembersInjector implements MembersInjector<SearchSummaryFragment> {
  private final Provider<SearchSummaryPresenter> mPresenterProvider;

  public SearchSummaryFragment_MembersInjector(Provider<SearchSummaryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchSummaryFragment> create(
      Provider<SearchSummaryPresenter> mPresenterProvider) {
    return new SearchSummaryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchSummaryFragment instance) {
    // The provider's scoping decides whether each injection gets a new presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
