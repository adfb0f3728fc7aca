/*
 * Supplies FundPositionReportFragment's presenter through Dagger. The injector holds a provider,
 * and each injectMembers call takes a presenter from it and stores it on the fragment through the
 * base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundPositionReportFragment_MembersInjector implements MembersInjector<FundPositionReportFragment> {
  private final Provider<FundPresenter> mPresenterProvider;

  public FundPositionReportFragment_MembersInjector(Provider<FundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FundPositionReportFragment> create(
      Provider<FundPresenter> mPresenterProvider) {
    return new FundPositionReportFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FundPositionReportFragment instance) {
    // Runs when initInjector calls the component's inject(this), which fills the mPresenter that
    // initData calls getFundPosition on.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
