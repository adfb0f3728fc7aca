/*
 * Supplies PriceCurveTabFragment with its presenter. injectMembers takes a presenter from the
 * provider on each call and sets it through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceCurveTabFragment_MembersInjector implements MembersInjector<PriceCurveTabFragment> {
  private final Provider<PriceCurveTabPresenter> mPresenterProvider;

  public PriceCurveTabFragment_MembersInjector(Provider<PriceCurveTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PriceCurveTabFragment> create(Provider<PriceCurveTabPresenter> mPresenterProvider) {
    return new PriceCurveTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PriceCurveTabFragment instance) {
    // One provider call per injection, so each fragment instance gets whatever presenter the
    // provider returns at that moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
