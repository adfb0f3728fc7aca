/*
 * Supplies the fragment's presenter after construction. Each injectMembers call takes one instance
 * from the provider and stores it through the base fragment's injector in the inherited presenter
 * field that the fragment calls as mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzPfListFragment_MembersInjector implements MembersInjector<QzPfListFragment> {
  private final Provider<QzPfListPresenter> mPresenterProvider;

  public QzPfListFragment_MembersInjector(Provider<QzPfListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzPfListFragment> create(
      Provider<QzPfListPresenter> mPresenterProvider) {
    return new QzPfListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzPfListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
