/*
 * Supplies a QzRefundActivity with its presenter. injectMembers takes a value from the provider on
 * each call and passes it to the base activity's presenter injector.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzRefundActivity_MembersInjector implements MembersInjector<QzRefundActivity> {
  private final Provider<QzRefundPresenter> mPresenterProvider;

  public QzRefundActivity_MembersInjector(Provider<QzRefundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzRefundActivity> create(
      Provider<QzRefundPresenter> mPresenterProvider) {
    return new QzRefundActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzRefundActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
