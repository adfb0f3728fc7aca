/*
 * Builds a new QuotationPresenter on each get call, taking the JsonApi from the provider at that
 * moment. The presenter is therefore only created when it is asked for, not when the factory is
 * made.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.net.JsonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotationPresenter_Factory implements Factory<QuotationPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public QuotationPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public QuotationPresenter get() {
    return new QuotationPresenter(jsonApiProvider.get());
  }

  public static QuotationPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new QuotationPresenter_Factory(jsonApiProvider);
  }
}
