/*
 * Dagger factory for BackTest1ResultPresenter. Each get call takes a SysApi from the provider and
 * constructs a new presenter, and create only wraps the provider in a factory.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTest1ResultPresenter_Factory implements Factory<BackTest1ResultPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public BackTest1ResultPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public BackTest1ResultPresenter get() {
    return new BackTest1ResultPresenter(sysApiProvider.get());
  }

  public static BackTest1ResultPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new BackTest1ResultPresenter_Factory(sysApiProvider);
  }
}
