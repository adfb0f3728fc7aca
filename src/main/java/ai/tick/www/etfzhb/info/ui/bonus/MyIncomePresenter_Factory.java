/*
 * A Dagger Factory that builds a MyIncomePresenter from four service Providers. Each call to get
 * asks every provider for a value and creates a new presenter; this factory does not cache the
 * presenter.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyIncomePresenter_Factory implements Factory<MyIncomePresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<TradeApi> tradeApiProvider;

  /**
   * The providers are stored in the same order as the presenter's constructor parameters. Swapping
   * two of them would not compile only when their types differ, and here they all do.
   */
  public MyIncomePresenter_Factory(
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
  public MyIncomePresenter get() {
    // The arguments are passed in constructor order: jsonApi, jsonArrayApi, sysApi, tradeApi.
    return new MyIncomePresenter(
        jsonApiProvider.get(),
        jsonArrayApiProvider.get(),
        sysApiProvider.get(),
        tradeApiProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MyIncomePresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    return new MyIncomePresenter_Factory(
        jsonApiProvider, jsonArrayApiProvider, sysApiProvider, tradeApiProvider);
  }
}
