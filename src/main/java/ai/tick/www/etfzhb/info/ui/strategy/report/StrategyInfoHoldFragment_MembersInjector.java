/*
 * Supplies a StrategyInfoHoldFragment with its presenter for Dagger. create wraps a
 * StockCalcPresenter provider, and each injectMembers call takes one presenter from that provider
 * and passes it to the base-fragment injector, which stores it in the fragment's mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyInfoHoldFragment_MembersInjector implements MembersInjector<StrategyInfoHoldFragment> {
  private final Provider<StockCalcPresenter> mPresenterProvider;

  public StrategyInfoHoldFragment_MembersInjector(Provider<StockCalcPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyInfoHoldFragment> create(
      Provider<StockCalcPresenter> mPresenterProvider) {
    return new StrategyInfoHoldFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyInfoHoldFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
