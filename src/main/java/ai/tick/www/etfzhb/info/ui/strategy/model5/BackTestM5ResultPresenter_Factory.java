/*
 * Builds a BackTestM5ResultPresenter for Dagger. Each get call pulls a SysApi from the provider
 * and constructs a fresh presenter, so two calls never return the same instance.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestM5ResultPresenter_Factory implements Factory<BackTestM5ResultPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public BackTestM5ResultPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public BackTestM5ResultPresenter get() {
    return new BackTestM5ResultPresenter(sysApiProvider.get());
  }

  public static BackTestM5ResultPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new BackTestM5ResultPresenter_Factory(sysApiProvider);
  }
}
