/*
 * Builds BtTradeInfo1Presenter objects, pulling a SysApi and a StyApi from their providers for
 * each presenter it creates.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BtTradeInfo1Presenter_Factory implements Factory<BtTradeInfo1Presenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public BtTradeInfo1Presenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public BtTradeInfo1Presenter get() {
    // Every get() builds a fresh presenter; nothing is cached here.
    return new BtTradeInfo1Presenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static BtTradeInfo1Presenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new BtTradeInfo1Presenter_Factory(sysApiProvider, styApiProvider);
  }
}
