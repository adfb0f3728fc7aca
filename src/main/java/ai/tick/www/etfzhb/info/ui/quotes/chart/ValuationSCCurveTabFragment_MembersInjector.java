/*
 * Supplies the fragment's presenter: injectMembers takes one presenter from the provider and hands
 * it to the base-fragment injector, which stores it in mPresenter. The provider is kept from
 * construction, so each injection asks it anew; whether that yields a fresh presenter depends on
 * the provider.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValuationSCCurveTabFragment_MembersInjector implements MembersInjector<ValuationSCCurveTabFragment> {
  private final Provider<ValuationDetailPresenter> mPresenterProvider;

  public ValuationSCCurveTabFragment_MembersInjector(
      Provider<ValuationDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ValuationSCCurveTabFragment> create(
      Provider<ValuationDetailPresenter> mPresenterProvider) {
    return new ValuationSCCurveTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ValuationSCCurveTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
