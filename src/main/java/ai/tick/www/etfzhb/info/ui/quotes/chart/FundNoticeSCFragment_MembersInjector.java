/*
 * Supplies the presenter to a FundNoticeSCFragment: each injectMembers call takes one
 * FundPresenter from the provider and stores it through the base lazy fragment's injector, so the
 * fragment's mPresenter is set once injection runs from initInjector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundNoticeSCFragment_MembersInjector
    implements MembersInjector<FundNoticeSCFragment> {
  private final Provider<FundPresenter> mPresenterProvider;

  public FundNoticeSCFragment_MembersInjector(Provider<FundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FundNoticeSCFragment> create(
      Provider<FundPresenter> mPresenterProvider) {
    return new FundNoticeSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FundNoticeSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
