/*
 * Gives StRecFragment its presenter: create wraps a Provider, and each injectMembers call takes
 * one value from it and stores it in the fragment's mPresenter through
 * BaseFragment_MembersInjector.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StRecFragment_MembersInjector implements MembersInjector<StRecFragment> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StRecFragment_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StRecFragment> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new StRecFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StRecFragment instance) {
    // The presenter is read from the provider at injection time, not when this injector is built.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
