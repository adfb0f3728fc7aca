/*
 * Supplies a StMineFragment with its presenter. Each injectMembers call gets a StrategyPresenter
 * from the Provider, the same presenter type that StNewFragment uses, and sets it through the
 * base-fragment injector.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StMineFragment_MembersInjector implements MembersInjector<StMineFragment> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StMineFragment_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StMineFragment> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new StMineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StMineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
