/*
 * Supplies a StrategyDemoActivity's presenter after construction. injectMembers takes one
 * StrategyPresenter from the provider on each injection and passes it to
 * BaseActivity_MembersInjector.injectMPresenter. create only wraps the provider in a new injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyDemoActivity_MembersInjector
    implements MembersInjector<StrategyDemoActivity> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StrategyDemoActivity_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyDemoActivity> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new StrategyDemoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyDemoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
