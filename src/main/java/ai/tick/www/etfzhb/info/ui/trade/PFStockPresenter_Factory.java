/*
 * Builds PFStockPresenter instances for injection. Each get call reads a SysApi from the provider
 * at that moment and passes it to a new presenter; create wraps the constructor.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PFStockPresenter_Factory implements Factory<PFStockPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public PFStockPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public PFStockPresenter get() {
    return new PFStockPresenter(sysApiProvider.get());
  }

  public static PFStockPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new PFStockPresenter_Factory(sysApiProvider);
  }
}
