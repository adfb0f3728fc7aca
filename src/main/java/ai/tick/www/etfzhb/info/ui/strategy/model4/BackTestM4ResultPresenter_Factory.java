/*
 * Builds a new BackTestM4ResultPresenter on each get call, taking the SysApi from its provider at
 * that moment. create is a static shortcut for the constructor when only a provider is at hand.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestM4ResultPresenter_Factory implements Factory<BackTestM4ResultPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public BackTestM4ResultPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public BackTestM4ResultPresenter get() {
    return new BackTestM4ResultPresenter(sysApiProvider.get());
  }

  public static BackTestM4ResultPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new BackTestM4ResultPresenter_Factory(sysApiProvider);
  }
}
