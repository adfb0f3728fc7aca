/*
 * Dagger factory for the pay presenter: it holds one provider per constructor dependency and, on
 * each get, builds a presenter from the provided values.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzJoinPayPresenter_Factory implements Factory<QzJoinPayPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<TradeApi> tradeApiProvider;

  public QzJoinPayPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.jsonArrayApiProvider = jsonArrayApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.tradeApiProvider = tradeApiProvider;
  }

  @Override
  public QzJoinPayPresenter get() {
    // Each call creates a new presenter and queries every provider again.
    return new QzJoinPayPresenter(jsonApiProvider.get(), jsonArrayApiProvider.get(), sysApiProvider.get(), tradeApiProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without fetching anything yet.
   */
  public static QzJoinPayPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider,
      Provider<TradeApi> tradeApiProvider) {
    return new QzJoinPayPresenter_Factory(jsonApiProvider, jsonArrayApiProvider, sysApiProvider, tradeApiProvider);
  }
}
