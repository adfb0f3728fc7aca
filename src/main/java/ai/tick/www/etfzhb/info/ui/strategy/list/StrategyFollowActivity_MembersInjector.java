/*
 * Supplies StrategyFollowActivity's presenter through Dagger: create wraps a StrategyPresenter
 * provider, and injectMembers asks that provider for an instance on each call and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which fills the activity's mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyFollowActivity_MembersInjector implements MembersInjector<StrategyFollowActivity> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StrategyFollowActivity_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyFollowActivity> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new StrategyFollowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyFollowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
