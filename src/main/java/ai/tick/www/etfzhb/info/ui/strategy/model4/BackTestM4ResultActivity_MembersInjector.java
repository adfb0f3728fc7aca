/*
 * Supplies a BackTestM4ResultActivity with its presenter. Each injectMembers call takes a value
 * from the provider and sets it through the base activity's injector. Whether instances are shared
 * depends on how the provider is scoped.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestM4ResultActivity_MembersInjector implements MembersInjector<BackTestM4ResultActivity> {
  private final Provider<BackTestM4ResultPresenter> mPresenterProvider;

  public BackTestM4ResultActivity_MembersInjector(
      Provider<BackTestM4ResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestM4ResultActivity> create(
      Provider<BackTestM4ResultPresenter> mPresenterProvider) {
    return new BackTestM4ResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackTestM4ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
