/*
 * Dagger factory that builds a SetStockPresenter, asking the SysApi provider for its dependency on
 * each get() call.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetStockPresenter_Factory implements Factory<SetStockPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public SetStockPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public SetStockPresenter get() {
    // Each get() builds a new presenter; no instance is cached here.
    return new SetStockPresenter(sysApiProvider.get());
  }

  public static SetStockPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new SetStockPresenter_Factory(sysApiProvider);
  }
}
