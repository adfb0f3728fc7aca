/*
 * Builds AddStockTabPresenter on demand. Each get call reads both API providers at that moment and
 * constructs a new presenter, so no presenter instance is shared between calls on this factory.
 * create is a static equivalent of the constructor.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddStockTabPresenter_Factory implements Factory<AddStockTabPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public AddStockTabPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public AddStockTabPresenter get() {
    return new AddStockTabPresenter(sysApiProvider.get(), exApiProvider.get());
  }

  public static AddStockTabPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    return new AddStockTabPresenter_Factory(sysApiProvider, exApiProvider);
  }
}
