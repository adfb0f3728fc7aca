/*
 * Supplies the step-two activity with its presenter through Dagger. The injector holds a presenter
 * provider, and each injectMembers call asks it for a presenter and hands that to the base
 * activity's injector, which sets mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesIndStep2Activity_MembersInjector implements MembersInjector<RulesIndStep2Activity> {
  private final Provider<RulesIndStep2Presenter> mPresenterProvider;

  public RulesIndStep2Activity_MembersInjector(Provider<RulesIndStep2Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<RulesIndStep2Activity> create(
      Provider<RulesIndStep2Presenter> mPresenterProvider) {
    return new RulesIndStep2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulesIndStep2Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
