/*
 * Dagger factory that builds a RewardShowPresenter from four providers, one per constructor
 * argument. Each get call asks every provider for a value at that moment and constructs a new
 * presenter, so presenters are not shared unless the caller caches them. create is a static
 * shorthand for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardShowPresenter_Factory implements Factory<RewardShowPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<TradeApi> tradeApiProvider;

  public RewardShowPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.jsonArrayApiProvider = jsonArrayApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.tradeApiProvider = tradeApiProvider;
  }

  @Override
  public RewardShowPresenter get() {
    // Provider order must match the presenter constructor's parameters: JsonApi, JsonArrayApi,
    // SysApi, TradeApi.
    return new RewardShowPresenter(jsonApiProvider.get(), jsonArrayApiProvider.get(), sysApiProvider.get(), tradeApiProvider.get());
  }

  public static RewardShowPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    return new RewardShowPresenter_Factory(jsonApiProvider, jsonArrayApiProvider, sysApiProvider, tradeApiProvider);
  }
}
