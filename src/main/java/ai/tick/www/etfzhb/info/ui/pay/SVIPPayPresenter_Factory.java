/*
 * Supplies SVIPPayPresenter instances for Dagger, building a new presenter on each get() from
 * whatever the two providers return at that moment.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SVIPPayPresenter_Factory implements Factory<SVIPPayPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public SVIPPayPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<JsonApi> jsonApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public SVIPPayPresenter get() {
    return new SVIPPayPresenter(sysApiProvider.get(), jsonApiProvider.get());
  }

  public static SVIPPayPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<JsonApi> jsonApiProvider) {
    return new SVIPPayPresenter_Factory(sysApiProvider, jsonApiProvider);
  }
}
