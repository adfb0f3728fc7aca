/*
 * Builds OpzValueChoosePresenter for injection. Each get() call asks the SysApi provider for an
 * instance and constructs a new presenter from it, so two calls never return the same presenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpzValueChoosePresenter_Factory implements Factory<OpzValueChoosePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public OpzValueChoosePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public OpzValueChoosePresenter get() {
    return new OpzValueChoosePresenter(sysApiProvider.get());
  }

  public static OpzValueChoosePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new OpzValueChoosePresenter_Factory(sysApiProvider);
  }
}
