/*
 * Builds `OpzStockChoosePresenter` instances for Dagger, passing a `SysApi` taken from a provider.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpzStockChoosePresenter_Factory implements Factory<OpzStockChoosePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public OpzStockChoosePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public OpzStockChoosePresenter get() {
    // No caching happens here: each `get` builds a new presenter with whatever `SysApi` the
    // provider returns.
    return new OpzStockChoosePresenter(sysApiProvider.get());
  }

  public static OpzStockChoosePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new OpzStockChoosePresenter_Factory(sysApiProvider);
  }
}
