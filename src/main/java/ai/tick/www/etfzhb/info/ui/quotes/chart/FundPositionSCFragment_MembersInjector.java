/*
 * Injects a FundPresenter into FundPositionSCFragment under Dagger's MembersInjector contract.
 * create wraps the presenter Provider. Each injectMembers call takes one presenter from it and
 * passes it to BaseLazyFragment_MembersInjector.injectMPresenter, which sets the base fragment's
 * field.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundPositionSCFragment_MembersInjector implements
    MembersInjector<FundPositionSCFragment> {
  private final Provider<FundPresenter> mPresenterProvider;

  public FundPositionSCFragment_MembersInjector(Provider<FundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FundPositionSCFragment> create(
      Provider<FundPresenter> mPresenterProvider) {
    return new FundPositionSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FundPositionSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
