/*
 * Builds BackTestM1ResultPresenter for injection. Each get() asks the SysApi provider for an
 * instance and constructs a new presenter with it. create is a static shortcut for the
 * constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestM1ResultPresenter_Factory implements Factory<BackTestM1ResultPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public BackTestM1ResultPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public BackTestM1ResultPresenter get() {
    return new BackTestM1ResultPresenter(sysApiProvider.get());
  }

  public static BackTestM1ResultPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new BackTestM1ResultPresenter_Factory(sysApiProvider);
  }
}
