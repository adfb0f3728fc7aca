/*
 * Injects SimStatsActivity's presenter. create wraps a presenter provider, and injectMembers takes
 * one presenter from it and assigns it through the BaseActivity injector, which sets the
 * activity's mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimStatsActivity_MembersInjector implements MembersInjector<SimStatsActivity> {
  private final Provider<SimStatsPresenter> mPresenterProvider;

  public SimStatsActivity_MembersInjector(Provider<SimStatsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimStatsActivity> create(
      Provider<SimStatsPresenter> mPresenterProvider) {
    return new SimStatsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimStatsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
