/*
 * Supplies MineRewardPresenter instances for injection. It pulls a JsonApi, JsonArrayApi, SysApi
 * and TradeApi from their providers and passes them to the presenter's constructor.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineRewardPresenter_Factory implements Factory<MineRewardPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<TradeApi> tradeApiProvider;

  public MineRewardPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.jsonArrayApiProvider = jsonArrayApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.tradeApiProvider = tradeApiProvider;
  }

  @Override
  public MineRewardPresenter get() {
    // Each get call asks every provider again and constructs a new presenter, so no presenter is
    // cached here.
    return new MineRewardPresenter(jsonApiProvider.get(), jsonArrayApiProvider.get(), sysApiProvider.get(), tradeApiProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it keeps the providers for later get calls.
   */
  public static MineRewardPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    return new MineRewardPresenter_Factory(jsonApiProvider, jsonArrayApiProvider, sysApiProvider, tradeApiProvider);
  }
}
