/*
 * Injects MineRewardActivity by taking a presenter from the provider on each injectMembers call
 * and handing it to the base activity's mPresenter setter; whether that is a fresh instance
 * depends on the provider.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineRewardActivity_MembersInjector
    implements MembersInjector<MineRewardActivity> {
  private final Provider<MineRewardPresenter> mPresenterProvider;

  public MineRewardActivity_MembersInjector(
      Provider<MineRewardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineRewardActivity> create(
      Provider<MineRewardPresenter> mPresenterProvider) {
    return new MineRewardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineRewardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
