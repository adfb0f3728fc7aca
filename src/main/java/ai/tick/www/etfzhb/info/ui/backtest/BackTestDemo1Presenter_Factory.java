/*
 * Dagger factory that builds BackTestDemo1Presenter from providers of the system and strategy
 * APIs, creating a new instance on each get.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestDemo1Presenter_Factory implements Factory<BackTestDemo1Presenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public BackTestDemo1Presenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public BackTestDemo1Presenter get() {
    // Both providers are asked again on each call, sysApi first to match the constructor order.
    return new BackTestDemo1Presenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static BackTestDemo1Presenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new BackTestDemo1Presenter_Factory(sysApiProvider, styApiProvider);
  }
}
