/*
 * Dagger factory that builds BackTestConfigPresenter from providers of the system and strategy
 * APIs. It keeps no instance of its own.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestConfigPresenter_Factory implements Factory<BackTestConfigPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public BackTestConfigPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public BackTestConfigPresenter get() {
    // Each get call builds a new presenter and asks both providers again, sysApi first to match
    // the constructor order.
    return new BackTestConfigPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static BackTestConfigPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new BackTestConfigPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
