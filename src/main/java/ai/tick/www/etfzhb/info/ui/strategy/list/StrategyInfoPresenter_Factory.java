/*
 * Dagger factory for StrategyInfoPresenter that holds one Provider for each constructor argument
 * and builds a new presenter on each get call.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyInfoPresenter_Factory implements Factory<StrategyInfoPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public StrategyInfoPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public StrategyInfoPresenter get() {
    // Each get call reads both providers again, so whether the presenters share API instances
    // depends on how those providers are bound.
    return new StrategyInfoPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static StrategyInfoPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    return new StrategyInfoPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
