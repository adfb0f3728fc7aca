/*
 * Supplies the fragment's FundPresenter: injectMembers takes a value from the provider on each
 * call and hands it to the base fragment's presenter injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundInfoSCFragment_MembersInjector implements MembersInjector<FundInfoSCFragment> {
  private final Provider<FundPresenter> mPresenterProvider;

  public FundInfoSCFragment_MembersInjector(Provider<FundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<FundInfoSCFragment> create(
      Provider<FundPresenter> mPresenterProvider) {
    return new FundInfoSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FundInfoSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
