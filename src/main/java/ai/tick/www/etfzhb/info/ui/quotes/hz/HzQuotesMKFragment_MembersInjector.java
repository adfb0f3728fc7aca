/*
 * Supplies HzQuotesMKFragment's presenter through Dagger. On each injectMembers call it asks the
 * provider it was built with for a QuotesMKPresenter and stores it through
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuotesMKPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HzQuotesMKFragment_MembersInjector implements MembersInjector<HzQuotesMKFragment> {
  private final Provider<QuotesMKPresenter> mPresenterProvider;

  public HzQuotesMKFragment_MembersInjector(Provider<QuotesMKPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HzQuotesMKFragment> create(
      Provider<QuotesMKPresenter> mPresenterProvider) {
    return new HzQuotesMKFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HzQuotesMKFragment instance) {
    // get() runs once per injection; whether a new or shared presenter comes back depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
