/*
 * Builds presenters for Dagger. Each get call takes a SysApi from the provider and constructs a
 * new BackTestM6ResultPresenter with it, while create only wraps the provider.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestM6ResultPresenter_Factory implements Factory<BackTestM6ResultPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public BackTestM6ResultPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public BackTestM6ResultPresenter get() {
    return new BackTestM6ResultPresenter(sysApiProvider.get());
  }

  public static BackTestM6ResultPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new BackTestM6ResultPresenter_Factory(sysApiProvider);
  }
}
