/*
 * Dagger members injector for UserStListFragment: it holds a StrategyPresenter provider and, on
 * each injectMembers call, takes one presenter from it and sets it on the fragment through
 * BaseFragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserStListFragment_MembersInjector implements MembersInjector<UserStListFragment> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public UserStListFragment_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserStListFragment> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new UserStListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserStListFragment instance) {
    // Asks the provider for a presenter each time; whether it is new or shared depends on how the
    // provider is bound.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
