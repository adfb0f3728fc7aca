/*
 * Builds QuotesSCPresenter instances for Dagger. Each get call pulls the three API dependencies
 * from their providers and passes them to the constructor in its JsonApi, SysApi, ExApi order.
 * create is a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotesSCPresenter_Factory implements Factory<QuotesSCPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public QuotesSCPresenter_Factory(
          Provider<JsonApi> jsonApiProvider,
          Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public QuotesSCPresenter get() {
    // A new presenter is built on every get call, because this factory caches nothing.
    return new QuotesSCPresenter(jsonApiProvider.get(),sysApiProvider.get(),exApiProvider.get());
  }

  public static QuotesSCPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
                                                 Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    return new QuotesSCPresenter_Factory(jsonApiProvider,sysApiProvider, exApiProvider);
  }
}
