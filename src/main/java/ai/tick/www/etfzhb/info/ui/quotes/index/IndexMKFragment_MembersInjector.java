/*
 * Supplies an IndexMKFragment with its presenter: each injectMembers call takes one
 * IndexMKPresenter from the provider and hands it to the base fragment's injection helper, which
 * sets the presenter field.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexMKFragment_MembersInjector implements MembersInjector<IndexMKFragment> {
  private final Provider<IndexMKPresenter> mPresenterProvider;

  public IndexMKFragment_MembersInjector(Provider<IndexMKPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexMKFragment> create(
      Provider<IndexMKPresenter> mPresenterProvider) {
    return new IndexMKFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexMKFragment instance) {
    // Whether a fresh presenter is built here depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
