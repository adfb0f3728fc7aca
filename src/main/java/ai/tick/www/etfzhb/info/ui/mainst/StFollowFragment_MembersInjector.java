/*
 * Dagger MembersInjector that fills StFollowFragment's presenter: injectMembers takes a
 * StrategyPresenter from the provider and stores it through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StFollowFragment_MembersInjector implements MembersInjector<StFollowFragment> {

  private final Provider<StrategyPresenter> mPresenterProvider;

  public StFollowFragment_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StFollowFragment> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new StFollowFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StFollowFragment instance) {
    // Calls get() on every injection; whether that yields a new presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
