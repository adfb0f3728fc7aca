/*
 * Injects a StrategyPeriodStatsActivity by asking the provider for a StrategyPeriodPresenter and
 * storing it through the base activity's presenter injector. The provider is queried again on
 * every injectMembers call. Each activity therefore receives whatever instance the provider hands
 * out at that moment, shared or new according to its scoping.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyPeriodStatsActivity_MembersInjector
    implements MembersInjector<StrategyPeriodStatsActivity> {
  private final Provider<StrategyPeriodPresenter> mPresenterProvider;

  public StrategyPeriodStatsActivity_MembersInjector(
      Provider<StrategyPeriodPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyPeriodStatsActivity> create(
      Provider<StrategyPeriodPresenter> mPresenterProvider) {
    return new StrategyPeriodStatsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyPeriodStatsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
