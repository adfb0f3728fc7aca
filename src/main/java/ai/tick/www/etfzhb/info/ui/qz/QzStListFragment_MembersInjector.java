/*
 * Supplies a QzStListFragment with its presenter. Each injectMembers call takes a
 * QzStListPresenter from the provider and hands it to
 * BaseFragment_MembersInjector.injectMPresenter for that fragment. This must happen before the
 * fragment's code calls mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzStListFragment_MembersInjector implements MembersInjector<QzStListFragment> {
  private final Provider<QzStListPresenter> mPresenterProvider;

  public QzStListFragment_MembersInjector(Provider<QzStListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzStListFragment> create(
      Provider<QzStListPresenter> mPresenterProvider) {
    return new QzStListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzStListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
