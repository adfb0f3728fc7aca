/*
 * A Dagger members injector that, on each injectMembers call, takes a BackTestConfigPresenter from
 * the provider and hands it to BaseActivity_MembersInjector.injectMPresenter, which sets the
 * activity's presenter. create is a static factory that wraps the provider.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestConfigActivity_MembersInjector implements MembersInjector<BackTestConfigActivity> {
  private final Provider<BackTestConfigPresenter> mPresenterProvider;

  public BackTestConfigActivity_MembersInjector(
      Provider<BackTestConfigPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestConfigActivity> create(
      Provider<BackTestConfigPresenter> mPresenterProvider) {
    return new BackTestConfigActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackTestConfigActivity instance) {
    // get() runs once per injection, so the provider's scope decides whether each activity
    // instance gets its own presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
