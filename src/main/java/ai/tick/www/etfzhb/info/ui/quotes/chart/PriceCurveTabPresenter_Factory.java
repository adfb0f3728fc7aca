/*
 * Creates a PriceCurveTabPresenter on each get call from three providers. Each provider's get is
 * called once per presenter, in the constructor's parameter order: JsonApi, then SysApi, then
 * ExApi.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceCurveTabPresenter_Factory implements Factory<PriceCurveTabPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public PriceCurveTabPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public PriceCurveTabPresenter get() {
    // The argument order must match the presenter's constructor (jsonApi, sysApi, exApi), not the
    // order its fields are declared in.
    return new PriceCurveTabPresenter(
        jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
  }

  public static PriceCurveTabPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    return new PriceCurveTabPresenter_Factory(jsonApiProvider, sysApiProvider, exApiProvider);
  }
}
