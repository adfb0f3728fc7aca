/*
 * Dagger members injector for BackTestDemo1Activity. It sets the activity's presenter field
 * through the base activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestDemo1Activity_MembersInjector implements MembersInjector<BackTestDemo1Activity> {
  private final Provider<BackTestDemo1Presenter> mPresenterProvider;

  public BackTestDemo1Activity_MembersInjector(
      Provider<BackTestDemo1Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestDemo1Activity> create(
      Provider<BackTestDemo1Presenter> mPresenterProvider) {
    return new BackTestDemo1Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackTestDemo1Activity instance) {
    // Each injection asks the provider for a presenter and stores it in the activity's mPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
