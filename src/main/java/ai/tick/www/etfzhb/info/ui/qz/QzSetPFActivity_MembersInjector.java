/*
 * Supplies QzSetPFActivity's presenter: injectMembers takes an instance from the provider and
 * stores it as mPresenter through the base activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzSetPFActivity_MembersInjector implements MembersInjector<QzSetPFActivity> {
  private final Provider<QzSetPFPresenter> mPresenterProvider;

  public QzSetPFActivity_MembersInjector(Provider<QzSetPFPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzSetPFActivity> create(Provider<QzSetPFPresenter> mPresenterProvider) {
    return new QzSetPFActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzSetPFActivity instance) {
    // Runs inside initInjector, so mPresenter is set before any load request is made.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
