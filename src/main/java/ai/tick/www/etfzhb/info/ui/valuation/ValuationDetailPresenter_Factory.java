/*
 * Dagger factory for ValuationDetailPresenter that holds three providers. get() pulls a value from
 * each provider and calls the @Inject constructor. create() is the static counterpart of the
 * constructor.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValuationDetailPresenter_Factory implements Factory<ValuationDetailPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public ValuationDetailPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public ValuationDetailPresenter get() {
    // The providers are queried on every call, so each get() yields a new presenter. Arguments
    // follow the constructor's order (json, sys, ex), not the order of the field names.
    return new ValuationDetailPresenter(jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
  }

  public static ValuationDetailPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    return new ValuationDetailPresenter_Factory(
            jsonApiProvider,sysApiProvider,exApiProvider);
  }
}
