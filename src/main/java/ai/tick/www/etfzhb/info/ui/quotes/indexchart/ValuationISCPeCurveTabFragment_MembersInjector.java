/*
 * Sets the presenter on a ValuationISCPeCurveTabFragment through Dagger's MembersInjector
 * interface. create wraps a Provider, and each injectMembers call takes one presenter from it and
 * passes it to BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValuationISCPeCurveTabFragment_MembersInjector
    implements MembersInjector<ValuationISCPeCurveTabFragment> {

    private final Provider<ValuationDetailPresenter> mPresenterProvider;

    public ValuationISCPeCurveTabFragment_MembersInjector(
        Provider<ValuationDetailPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ValuationISCPeCurveTabFragment> create(
        Provider<ValuationDetailPresenter> mPresenterProvider) {
        return new ValuationISCPeCurveTabFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ValuationISCPeCurveTabFragment instance) {

        // Whether get returns a fresh or a shared presenter depends on how the provider is bound.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
