/*
 * A Dagger MembersInjector for ProfitStrategyActivity. Each call to injectMembers takes a
 * presenter from the provider and sets it on the activity through the shared BaseActivity
 * injection helper.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfitStrategyActivity_MembersInjector
    implements MembersInjector<ProfitStrategyActivity> {
  private final Provider<ProfitStrategyPresenter> mPresenterProvider;

  public ProfitStrategyActivity_MembersInjector(
      Provider<ProfitStrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MembersInjector<ProfitStrategyActivity> create(
      Provider<ProfitStrategyPresenter> mPresenterProvider) {
    return new ProfitStrategyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfitStrategyActivity instance) {
    // mPresenter is declared in BaseActivity, so the write goes through
    // BaseActivity_MembersInjector and not through a field of this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
