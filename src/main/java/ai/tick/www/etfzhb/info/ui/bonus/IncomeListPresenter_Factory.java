/*
 * Builds IncomeListPresenter instances for injection. The factory holds providers for the three
 * API dependencies. On each get it asks every provider for a value and passes the values to the
 * constructor in the order JsonApi, JsonArrayApi, SysApi.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomeListPresenter_Factory implements Factory<IncomeListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  public IncomeListPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.jsonArrayApiProvider = jsonArrayApiProvider;
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public IncomeListPresenter get() {
    // A new presenter is constructed on every call; whether the dependencies are shared depends on
    // the providers' own bindings.
    return new IncomeListPresenter(jsonApiProvider.get(), jsonArrayApiProvider.get(), sysApiProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is requested until get is called.
   */
  public static IncomeListPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider) {
    return new IncomeListPresenter_Factory(jsonApiProvider, jsonArrayApiProvider, sysApiProvider);
  }
}
