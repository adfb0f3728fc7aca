/*
 * Supplies RewardListPresenter objects for injection. Each get call pulls one JsonApi,
 * JsonArrayApi and SysApi from the stored providers and builds a new presenter from them, so every
 * call returns a separate instance. create is a static way to build the factory from the same
 * three providers.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardListPresenter_Factory implements Factory<RewardListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  public RewardListPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider,
      Provider<SysApi> sysApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.jsonArrayApiProvider = jsonArrayApiProvider;
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public RewardListPresenter get() {
    // Arguments are passed in the constructor's parameter order: JsonApi, JsonArrayApi, then
    // SysApi.
    return new RewardListPresenter(jsonApiProvider.get(), jsonArrayApiProvider.get(), sysApiProvider.get());
  }

  public static RewardListPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider,
      Provider<SysApi> sysApiProvider) {
    return new RewardListPresenter_Factory(jsonApiProvider, jsonArrayApiProvider, sysApiProvider);
  }
}
