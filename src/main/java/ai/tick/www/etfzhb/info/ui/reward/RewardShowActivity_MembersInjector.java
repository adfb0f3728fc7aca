/*
 * Injects RewardShowActivity's presenter by passing a value from the given provider, along with
 * the activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardShowActivity_MembersInjector implements MembersInjector<RewardShowActivity> {
  private final Provider<RewardShowPresenter> mPresenterProvider;

  public RewardShowActivity_MembersInjector(Provider<RewardShowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RewardShowActivity> create(
      Provider<RewardShowPresenter> mPresenterProvider) {
    return new RewardShowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RewardShowActivity instance) {
    // The provider is asked on every injection, so whether activities share a presenter depends on
    // its scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
