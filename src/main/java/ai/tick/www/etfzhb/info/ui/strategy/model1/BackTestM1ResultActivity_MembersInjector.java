/*
 * Supplies the activity's presenter. injectMembers takes a BackTestM1ResultPresenter from the
 * provider and passes it to BaseActivity_MembersInjector.injectMPresenter, which sets the
 * presenter field declared in the base activity. This is what makes mPresenter usable once
 * initInjector has called inject(this).
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestM1ResultActivity_MembersInjector implements MembersInjector<BackTestM1ResultActivity> {
  private final Provider<BackTestM1ResultPresenter> mPresenterProvider;

  public BackTestM1ResultActivity_MembersInjector(
      Provider<BackTestM1ResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestM1ResultActivity> create(
      Provider<BackTestM1ResultPresenter> mPresenterProvider) {
    return new BackTestM1ResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackTestM1ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
