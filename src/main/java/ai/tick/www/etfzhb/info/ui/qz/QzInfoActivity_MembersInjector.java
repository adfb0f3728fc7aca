/*
 * Dagger members injector for QzInfoActivity. Each injectMembers call takes a QzInfoPresenter from
 * the provider and stores it on the activity through the base activity's injectMPresenter helper.
 * The static create wraps the provider without resolving it.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzInfoActivity_MembersInjector implements MembersInjector<QzInfoActivity> {
  private final Provider<QzInfoPresenter> mPresenterProvider;

  public QzInfoActivity_MembersInjector(Provider<QzInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzInfoActivity> create(Provider<QzInfoPresenter> mPresenterProvider) {
    return new QzInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
