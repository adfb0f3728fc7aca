/*
 * Supplies IndexSCFragment with its presenter: injectMembers takes a value from the provider and
 * passes it to the base fragment's setter for mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexSCFragment_MembersInjector implements MembersInjector<IndexSCFragment> {
  private final Provider<IndexSCPresenter> mPresenterProvider;

  public IndexSCFragment_MembersInjector(Provider<IndexSCPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexSCFragment> create(
      Provider<IndexSCPresenter> mPresenterProvider) {
    return new IndexSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexSCFragment instance) {
    // mPresenter on the fragment stays null until this has been called.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
