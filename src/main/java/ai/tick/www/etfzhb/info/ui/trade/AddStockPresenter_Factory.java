/*
 * Dagger factory that builds a new AddStockPresenter from the SysApi and ExApi providers.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddStockPresenter_Factory implements Factory<AddStockPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public AddStockPresenter_Factory(
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public AddStockPresenter get() {
    // Each get() builds a new presenter from fresh provider values; the create method is the
    // static entry point that generated components use.
    return new AddStockPresenter(sysApiProvider.get(), exApiProvider.get());
  }

  public static AddStockPresenter_Factory create(
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    return new AddStockPresenter_Factory(sysApiProvider, exApiProvider);
  }
}
