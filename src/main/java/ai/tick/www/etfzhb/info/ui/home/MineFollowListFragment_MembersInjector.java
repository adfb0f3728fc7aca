/*
 * Puts a presenter into a MineFollowListFragment: each injectMembers call takes one instance from
 * the provider and sets it through the base fragment's presenter setter.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFollowListFragment_MembersInjector implements MembersInjector<MineFollowListFragment> {
  private final Provider<MineListPresenter> mPresenterProvider;

  public MineFollowListFragment_MembersInjector(Provider<MineListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFollowListFragment> create(
      Provider<MineListPresenter> mPresenterProvider) {
    return new MineFollowListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFollowListFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
