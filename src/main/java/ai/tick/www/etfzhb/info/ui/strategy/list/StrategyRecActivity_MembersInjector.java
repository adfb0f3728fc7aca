/*
 * Supplies StrategyRecActivity with its presenter: each injectMembers call takes a value from the
 * provider and stores it in the activity's mPresenter field through the base activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyRecActivity_MembersInjector implements MembersInjector<StrategyRecActivity> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StrategyRecActivity_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<StrategyRecActivity> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new StrategyRecActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyRecActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
