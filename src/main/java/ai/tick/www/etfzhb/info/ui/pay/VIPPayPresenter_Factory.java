/*
 * Builds a VIPPayPresenter for Dagger. Each get() call pulls a SysApi and a JsonApi from the two
 * providers held here.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VIPPayPresenter_Factory implements Factory<VIPPayPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public VIPPayPresenter_Factory(Provider<SysApi> sysApiProvider, Provider<JsonApi> jsonApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public VIPPayPresenter get() {
    // Both providers are asked again on every call, so whether instances are shared depends on how
    // those providers are scoped.
    return new VIPPayPresenter(sysApiProvider.get(), jsonApiProvider.get());
  }

  public static VIPPayPresenter_Factory create(Provider<SysApi> sysApiProvider, Provider<JsonApi> jsonApiProvider) {
    return new VIPPayPresenter_Factory(sysApiProvider, jsonApiProvider);
  }
}
