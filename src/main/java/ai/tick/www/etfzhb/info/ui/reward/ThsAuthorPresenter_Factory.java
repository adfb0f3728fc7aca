/*
 * Builds a ThsAuthorPresenter each time get is called. It takes one value from each of the four
 * providers in constructor order: JsonApi, JsonArrayApi, SysApi, TradeApi. Whether those values
 * are new objects or shared ones depends on the providers.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThsAuthorPresenter_Factory implements Factory<ThsAuthorPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<TradeApi> tradeApiProvider;

  public ThsAuthorPresenter_Factory(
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
  public ThsAuthorPresenter get() {
    return new ThsAuthorPresenter(
        jsonApiProvider.get(),
        jsonArrayApiProvider.get(),
        sysApiProvider.get(),
        tradeApiProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor with these providers.
   */
  public static ThsAuthorPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    return new ThsAuthorPresenter_Factory(
        jsonApiProvider, jsonArrayApiProvider, sysApiProvider, tradeApiProvider);
  }
}
