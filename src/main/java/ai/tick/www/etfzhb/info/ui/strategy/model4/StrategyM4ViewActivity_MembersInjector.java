/*
 * Supplies StrategyM4ViewActivity with a presenter of type BackTestM3ConfigPresenter, from the
 * model3 package. injectMembers takes a new instance from the provider on each call and hands it
 * to BaseActivity_MembersInjector.injectMPresenter, while create() only wraps the provider in this
 * injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyM4ViewActivity_MembersInjector implements MembersInjector<StrategyM4ViewActivity> {
  private final Provider<BackTestM3ConfigPresenter> mPresenterProvider;

  public StrategyM4ViewActivity_MembersInjector(
      Provider<BackTestM3ConfigPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyM4ViewActivity> create(
      Provider<BackTestM3ConfigPresenter> mPresenterProvider) {
    return new StrategyM4ViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyM4ViewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
