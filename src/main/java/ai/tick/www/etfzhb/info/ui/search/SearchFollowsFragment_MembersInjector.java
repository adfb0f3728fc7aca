/*
 * Fills a SearchFollowsFragment's presenter field through Dagger. create wraps a presenter
 * provider, and each injectMembers call takes a value from that provider and stores it through the
 * base fragment injector.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFollowsFragment_MembersInjector implements MembersInjector<SearchFollowsFragment> {
  private final Provider<SearchFollowsPresenter> mPresenterProvider;

  public SearchFollowsFragment_MembersInjector(Provider<SearchFollowsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchFollowsFragment> create(
      Provider<SearchFollowsPresenter> mPresenterProvider) {
    return new SearchFollowsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchFollowsFragment instance) {
    // Whether get() returns a shared presenter or a new one depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
