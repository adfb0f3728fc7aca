/*
 * Supplies the fragment's presenter. Each injectMembers call takes one instance from the provider
 * and hands it to BaseFragment_MembersInjector to be stored as the fragment's mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValuationISCPbCurveTabFragment_MembersInjector implements MembersInjector<ValuationISCPbCurveTabFragment> {
  private final Provider<ValuationDetailPresenter> mPresenterProvider;

  public ValuationISCPbCurveTabFragment_MembersInjector(
      Provider<ValuationDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ValuationISCPbCurveTabFragment> create(
      Provider<ValuationDetailPresenter> mPresenterProvider) {
    return new ValuationISCPbCurveTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ValuationISCPbCurveTabFragment instance) {
    // Calls get() once per injection; whether that yields a new or a shared presenter depends on
    // the provider's binding.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
