/*
 * Fills StrategyListFragment's presenter. Each injectMembers call takes a new value from the held
 * provider and stores it through BaseFragment_MembersInjector.injectMPresenter. create only wraps
 * the given provider in a new injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyListFragment_MembersInjector implements MembersInjector<StrategyListFragment> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StrategyListFragment_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyListFragment> create(Provider<StrategyPresenter> mPresenterProvider) {
    return new StrategyListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
