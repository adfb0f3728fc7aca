/*
 * Supplies RTradePresenter instances to Dagger. create wraps a TradeApi provider and a SysApi
 * provider, and each get() draws from both and builds a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.rtrade;

import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RTradePresenter_Factory implements Factory<RTradePresenter> {
  private final Provider<TradeApi> apiProvider;

  private final Provider<SysApi> sysApiProvider;

  public RTradePresenter_Factory(Provider<TradeApi> apiProvider, Provider<SysApi> sysApiProvider) {
    this.apiProvider = apiProvider;
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public RTradePresenter get() {
    // The arguments follow the presenter constructor's order, with TradeApi first and SysApi
    // second.
    return new RTradePresenter(apiProvider.get(), sysApiProvider.get());
  }

  public static RTradePresenter_Factory create(Provider<TradeApi> apiProvider,
      Provider<SysApi> sysApiProvider) {
    return new RTradePresenter_Factory(apiProvider, sysApiProvider);
  }
}
