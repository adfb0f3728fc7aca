/*
 * Injects a QzMinePresenter into a QzMineActivity: each injectMembers call takes a presenter from
 * the provider and stores it in the activity's base-class mPresenter field through
 * BaseActivity_MembersInjector.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzMineActivity_MembersInjector implements MembersInjector<QzMineActivity> {
  private final Provider<QzMinePresenter> mPresenterProvider;

  public QzMineActivity_MembersInjector(Provider<QzMinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzMineActivity> create(
      Provider<QzMinePresenter> mPresenterProvider) {
    return new QzMineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzMineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
