/*
 * Fills StrategyMineActivity's presenter. Each injectMembers call takes a value from the held
 * provider and passes it to BaseActivity_MembersInjector.injectMPresenter. create only wraps the
 * given provider in a new injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyMineActivity_MembersInjector implements MembersInjector<StrategyMineActivity> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StrategyMineActivity_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyMineActivity> create(Provider<StrategyPresenter> mPresenterProvider) {
    return new StrategyMineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyMineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
