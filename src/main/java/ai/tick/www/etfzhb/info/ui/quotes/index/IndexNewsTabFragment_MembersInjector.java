/*
 * Gives IndexNewsTabFragment its presenter. injectMembers asks the provider for a
 * SearchNewsListPresenter on each call and passes it to
 * BaseFragment_MembersInjector.injectMPresenter, which sets it on the fragment so its requests
 * have a presenter to go through.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexNewsTabFragment_MembersInjector
    implements MembersInjector<IndexNewsTabFragment> {
  private final Provider<SearchNewsListPresenter> mPresenterProvider;

  public IndexNewsTabFragment_MembersInjector(
      Provider<SearchNewsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexNewsTabFragment> create(
      Provider<SearchNewsListPresenter> mPresenterProvider) {
    return new IndexNewsTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexNewsTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
