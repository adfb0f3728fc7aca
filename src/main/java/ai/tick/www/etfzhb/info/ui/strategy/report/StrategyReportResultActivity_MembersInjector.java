/*
 * Injects a StrategyReportResultActivity. On every injectMembers call it asks the presenter
 * provider for a BackTestM1ResultPresenter and stores it in the base activity's presenter field
 * through BaseActivity_MembersInjector. create is a static factory that does the same as the
 * constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyReportResultActivity_MembersInjector implements MembersInjector<StrategyReportResultActivity> {
  private final Provider<BackTestM1ResultPresenter> mPresenterProvider;

  public StrategyReportResultActivity_MembersInjector(
      Provider<BackTestM1ResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyReportResultActivity> create(
      Provider<BackTestM1ResultPresenter> mPresenterProvider) {
    return new StrategyReportResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyReportResultActivity instance) {
    // Injection must run before initData, which calls mPresenter.getData.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
