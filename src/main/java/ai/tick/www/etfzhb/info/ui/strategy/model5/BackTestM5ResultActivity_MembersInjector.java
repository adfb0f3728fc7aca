/*
 * Supplies BackTestM5ResultActivity with its presenter for Dagger: create or the constructor keeps
 * a presenter provider, and injectMembers takes one presenter from it and passes it to the
 * base-activity injector, which sets the presenter field the activity inherits.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestM5ResultActivity_MembersInjector implements MembersInjector<BackTestM5ResultActivity> {
  private final Provider<BackTestM5ResultPresenter> mPresenterProvider;

  public BackTestM5ResultActivity_MembersInjector(
      Provider<BackTestM5ResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestM5ResultActivity> create(
      Provider<BackTestM5ResultPresenter> mPresenterProvider) {
    return new BackTestM5ResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackTestM5ResultActivity instance) {
    // A presenter is requested from the provider on every injectMembers call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
