/*
 * Injects only the fragment's presenter: injectMembers takes a fresh IndexProductSmyPresenter from
 * the provider on each call and stores it through BaseFragment_MembersInjector.injectMPresenter.
 * View and colour fields are not touched here.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexProductSmyTabFragment_MembersInjector implements MembersInjector<IndexProductSmyTabFragment> {
  private final Provider<IndexProductSmyPresenter> mPresenterProvider;

  public IndexProductSmyTabFragment_MembersInjector(
      Provider<IndexProductSmyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexProductSmyTabFragment> create(
      Provider<IndexProductSmyPresenter> mPresenterProvider) {
    return new IndexProductSmyTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexProductSmyTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
