/*
 * Dagger factory that builds a TradePresenter, asking the SysApi provider for its dependency on
 * each get() call.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradePresenter_Factory implements Factory<TradePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public TradePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public TradePresenter get() {
    // Each get() builds a new presenter; caching, if any, is left to the caller.
    return new TradePresenter(sysApiProvider.get());
  }

  public static TradePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new TradePresenter_Factory(sysApiProvider);
  }
}
