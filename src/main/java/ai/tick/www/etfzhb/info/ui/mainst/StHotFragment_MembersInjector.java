/*
 * Supplies StHotFragment's presenter. create wraps a Provider, and injectMembers takes one
 * StrategyPresenter from it and stores it through BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StHotFragment_MembersInjector implements MembersInjector<StHotFragment> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StHotFragment_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StHotFragment> create(Provider<StrategyPresenter> mPresenterProvider0) {
    return new StHotFragment_MembersInjector(mPresenterProvider0);
  }

  @Override
  public void injectMembers(StHotFragment instance) {
    // mPresenter stays unset until this runs, so initInjector must come before any data request.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
