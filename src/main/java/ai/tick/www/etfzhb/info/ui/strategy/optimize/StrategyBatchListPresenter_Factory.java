/*
 * Builds StrategyBatchListPresenter instances for Dagger. Each get call takes the SysApi
 * provider's current value and passes it to a new presenter, so nothing is cached here. create is
 * a static shortcut to the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyBatchListPresenter_Factory
    implements Factory<StrategyBatchListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public StrategyBatchListPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public StrategyBatchListPresenter get() {
    return new StrategyBatchListPresenter(sysApiProvider.get());
  }

  public static StrategyBatchListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new StrategyBatchListPresenter_Factory(sysApiProvider);
  }
}
