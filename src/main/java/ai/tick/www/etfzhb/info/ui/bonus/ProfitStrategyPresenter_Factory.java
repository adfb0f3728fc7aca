/*
 * Dagger factory that supplies ProfitStrategyPresenter instances. It holds one provider per API
 * client, and on each get call it asks every provider for an instance and passes them to the
 * presenter's constructor. create is the static entry point that wraps the three providers.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfitStrategyPresenter_Factory implements Factory<ProfitStrategyPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  public ProfitStrategyPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider,
      Provider<SysApi> sysApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.jsonArrayApiProvider = jsonArrayApiProvider;
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public ProfitStrategyPresenter get() {
    // Each call builds a new presenter; no instance is cached here.
    return new ProfitStrategyPresenter(
        jsonApiProvider.get(), jsonArrayApiProvider.get(), sysApiProvider.get());
  }

  public static ProfitStrategyPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider,
      Provider<SysApi> sysApiProvider) {
    return new ProfitStrategyPresenter_Factory(
        jsonApiProvider, jsonArrayApiProvider, sysApiProvider);
  }
}
