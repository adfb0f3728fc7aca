/*
 * Injects RewardAllListFragment by taking a presenter from the provider on each injectMembers call
 * and setting it as the base fragment's mPresenter; whether that is a fresh instance depends on
 * the provider.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardAllListFragment_MembersInjector
    implements MembersInjector<RewardAllListFragment> {
  private final Provider<RewardListPresenter> mPresenterProvider;

  public RewardAllListFragment_MembersInjector(
      Provider<RewardListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RewardAllListFragment> create(
      Provider<RewardListPresenter> mPresenterProvider) {
    return new RewardAllListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RewardAllListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
