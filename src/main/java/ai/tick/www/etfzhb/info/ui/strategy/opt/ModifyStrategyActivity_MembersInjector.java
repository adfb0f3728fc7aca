/*
 * Injects the presenter into a ModifyStrategyActivity. Each injectMembers call takes an instance
 * from the provider and stores it through the base activity's injector, so the presenter is
 * available before initData calls getData.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyStrategyActivity_MembersInjector implements MembersInjector<ModifyStrategyActivity> {
  private final Provider<ModifyStrategyPresenter> mPresenterProvider;

  public ModifyStrategyActivity_MembersInjector(
      Provider<ModifyStrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyStrategyActivity> create(
      Provider<ModifyStrategyPresenter> mPresenterProvider) {
    return new ModifyStrategyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyStrategyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
