/*
 * Supplies IndexProductSmySCFragment with its presenter: injectMembers takes a value from the
 * provider and hands it to the base fragment's setter for mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductSmyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexProductSmySCFragment_MembersInjector implements MembersInjector<IndexProductSmySCFragment> {
  private final Provider<IndexProductSmyPresenter> mPresenterProvider;

  public IndexProductSmySCFragment_MembersInjector(
      Provider<IndexProductSmyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexProductSmySCFragment> create(
      Provider<IndexProductSmyPresenter> mPresenterProvider) {
    return new IndexProductSmySCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexProductSmySCFragment instance) {
    // Reached through inject(this) in IndexProductSmySCFragment.initInjector; mPresenter stays
    // null until this has run.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
