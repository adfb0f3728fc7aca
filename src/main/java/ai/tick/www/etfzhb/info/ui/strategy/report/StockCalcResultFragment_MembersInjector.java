/*
 * Supplies StockCalcResultFragment with its presenter: each injection takes an instance from the
 * provider and passes it to the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockCalcResultFragment_MembersInjector
    implements MembersInjector<StockCalcResultFragment> {
  private final Provider<StockCalcPresenter> mPresenterProvider;

  public StockCalcResultFragment_MembersInjector(Provider<StockCalcPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StockCalcResultFragment> create(
      Provider<StockCalcPresenter> mPresenterProvider) {
    return new StockCalcResultFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StockCalcResultFragment instance) {
    // The base injector sets the presenter field inherited from BaseFragment, which is used later
    // by initData and onRecalc.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
