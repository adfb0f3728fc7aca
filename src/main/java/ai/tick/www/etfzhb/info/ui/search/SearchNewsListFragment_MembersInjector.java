/*
 * Fills the presenter field of SearchNewsListFragment through Dagger's MembersInjector. create
 * wraps a presenter provider. Each injectMembers call takes a presenter from it and assigns it
 * through BaseFragment's own injector, which must happen before the fragment uses mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchNewsListFragment_MembersInjector
    implements MembersInjector<SearchNewsListFragment> {
  private final Provider<SearchNewsListPresenter> mPresenterProvider;

  public SearchNewsListFragment_MembersInjector(
      Provider<SearchNewsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchNewsListFragment> create(
      Provider<SearchNewsListPresenter> mPresenterProvider) {
    return new SearchNewsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchNewsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
