/*
 * Dagger factory for StrategyPresenter. Each call to get builds a new presenter with a SysApi from
 * the stored provider, and create wraps a provider into a factory.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyPresenter_Factory implements Factory<StrategyPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public StrategyPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public StrategyPresenter get() {
    return new StrategyPresenter(sysApiProvider.get());
  }

  public static StrategyPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new StrategyPresenter_Factory(sysApiProvider);
  }
}
