/*
 * Injects a FundPresenter into FundPositionReportSCFragment using Dagger's MembersInjector
 * contract. create wraps the presenter Provider, and each injectMembers call takes one presenter
 * from it. That presenter goes to BaseFragment_MembersInjector.injectMPresenter, which sets the
 * field declared on the base fragment.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundPositionReportSCFragment_MembersInjector implements
    MembersInjector<FundPositionReportSCFragment> {
  private final Provider<FundPresenter> mPresenterProvider;

  public FundPositionReportSCFragment_MembersInjector(
      Provider<FundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FundPositionReportSCFragment> create(
      Provider<FundPresenter> mPresenterProvider) {
    return new FundPositionReportSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FundPositionReportSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
