/*
 * Dagger members injector for StrategyReportM5ResultActivity. It wraps a presenter provider and
 * sets the activity's presenter through the base activity's injection helper. create() only calls
 * the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyReportM5ResultActivity_MembersInjector implements MembersInjector<StrategyReportM5ResultActivity> {
  private final Provider<BackTestM1ResultPresenter> mPresenterProvider;

  public StrategyReportM5ResultActivity_MembersInjector(
      Provider<BackTestM1ResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyReportM5ResultActivity> create(
      Provider<BackTestM1ResultPresenter> mPresenterProvider) {
    return new StrategyReportM5ResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyReportM5ResultActivity instance) {
    // get() is called on every injection, so whether two activities share a presenter depends on
    // the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
