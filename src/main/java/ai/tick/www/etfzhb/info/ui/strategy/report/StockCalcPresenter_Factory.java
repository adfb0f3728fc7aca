/*
 * Builds StockCalcPresenter for Dagger from two providers. Each get() asks both providers again
 * and constructs a new presenter, so no instance is cached here.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockCalcPresenter_Factory implements Factory<StockCalcPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public StockCalcPresenter_Factory(Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public StockCalcPresenter get() {
    // Argument order follows the presenter's constructor: SysApi first, then StyApi.
    return new StockCalcPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static StockCalcPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new StockCalcPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
