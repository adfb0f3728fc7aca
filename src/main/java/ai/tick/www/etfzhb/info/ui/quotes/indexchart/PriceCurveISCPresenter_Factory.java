/*
 * Supplies PriceCurveISCPresenter to Dagger. It holds a provider for each of the three APIs, and
 * get builds a presenter from them.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceCurveISCPresenter_Factory implements Factory<PriceCurveISCPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public PriceCurveISCPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public PriceCurveISCPresenter get() {
    // Builds a new presenter on every call, asking each provider once, with the arguments in the
    // constructor's order: jsonApi, sysApi, exApi.
    return new PriceCurveISCPresenter(jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
  }

  /**
   * A static entry point that takes the same three providers as the constructor.
   */
  public static PriceCurveISCPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    return new PriceCurveISCPresenter_Factory(jsonApiProvider, sysApiProvider, exApiProvider);
  }
}
