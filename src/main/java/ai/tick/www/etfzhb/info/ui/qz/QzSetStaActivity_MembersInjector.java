/*
 * Dagger members injector for the activity: on injectMembers it asks the held provider for a
 * presenter and hands it to the base activity's helper, which sets mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzSetStaActivity_MembersInjector implements MembersInjector<QzSetStaActivity> {
  private final Provider<QzSetStaPresenter> mPresenterProvider;

  public QzSetStaActivity_MembersInjector(Provider<QzSetStaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzSetStaActivity> create(
      Provider<QzSetStaPresenter> mPresenterProvider) {
    return new QzSetStaActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzSetStaActivity instance) {
    // Each call asks the provider again, so whether presenters are shared depends on the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
