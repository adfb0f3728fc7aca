/*
 * Injects a RewardListFragment by taking a presenter from the provider on each injectMembers call.
 * The presenter is stored through the base fragment's mPresenter injection helper.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardListFragment_MembersInjector implements MembersInjector<RewardListFragment> {
  private final Provider<RewardListPresenter> mPresenterProvider;

  public RewardListFragment_MembersInjector(Provider<RewardListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RewardListFragment> create(
      Provider<RewardListPresenter> mPresenterProvider) {
    return new RewardListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RewardListFragment instance) {
    // Calls get on every injection; whether that yields a new presenter depends on the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
