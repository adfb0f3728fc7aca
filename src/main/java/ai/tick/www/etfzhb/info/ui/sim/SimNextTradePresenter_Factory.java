/*
 * Supplies SimNextTradePresenter instances for dependency injection. The factory holds one
 * provider per API, and each get call asks both providers for their current values and passes them
 * to the presenter constructor.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimNextTradePresenter_Factory implements Factory<SimNextTradePresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public SimNextTradePresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  /**
   * Builds a new presenter on every call. The argument order, SysApi then StyApi, follows the
   * presenter constructor.
   */
  @Override
  public SimNextTradePresenter get() {
    return new SimNextTradePresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static SimNextTradePresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new SimNextTradePresenter_Factory(sysApiProvider, styApiProvider);
  }
}
