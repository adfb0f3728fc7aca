/*
 * Dagger members injector that fills the presenter field AlarmActivity inherits: injectMembers
 * asks the provider for a presenter and passes it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.alarm;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmActivity_MembersInjector implements MembersInjector<AlarmActivity> {
  private final Provider<AlarmPresenter> mPresenterProvider;

  public AlarmActivity_MembersInjector(Provider<AlarmPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlarmActivity> create(
      Provider<AlarmPresenter> mPresenterProvider) {
    return new AlarmActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlarmActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
