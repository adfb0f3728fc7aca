/*
 * Supplies Dagger with StrategyPeriodPresenter instances built from a SysApi provider and a StyApi
 * provider. Every get call pulls both dependencies again and constructs a new presenter, so any
 * sharing of the API objects comes from the providers' own scoping.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyPeriodPresenter_Factory implements Factory<StrategyPeriodPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public StrategyPeriodPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public StrategyPeriodPresenter get() {
    return new StrategyPeriodPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get is called.
   */
  public static StrategyPeriodPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new StrategyPeriodPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
