/*
 * Builds WithdrawRequestPresenter instances for injection. The factory holds one provider per
 * constructor argument, and each get call takes a value from every provider and passes them in the
 * constructor's order: JsonApi, JsonArrayApi, SysApi, TradeApi.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawRequestPresenter_Factory implements Factory<WithdrawRequestPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<TradeApi> tradeApiProvider;

  public WithdrawRequestPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.jsonArrayApiProvider = jsonArrayApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.tradeApiProvider = tradeApiProvider;
  }

  @Override
  public WithdrawRequestPresenter get() {
    // A new presenter is built on every call. Whether the API objects are shared depends on the
    // providers.
    return new WithdrawRequestPresenter(jsonApiProvider.get(), jsonArrayApiProvider.get(), sysApiProvider.get(), tradeApiProvider.get());
  }

  public static WithdrawRequestPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    // Static entry point that wraps the four providers without calling any of them.
    return new WithdrawRequestPresenter_Factory(jsonApiProvider, jsonArrayApiProvider, sysApiProvider, tradeApiProvider);
  }
}
