/*
 * Supplies ThsAuthorActivity's presenter: create wraps a presenter provider, and injectMembers
 * takes one presenter from it and passes it to the base-activity injector, which sets mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThsAuthorActivity_MembersInjector implements MembersInjector<ThsAuthorActivity> {
  private final Provider<RewardShowPresenter> mPresenterProvider;

  public ThsAuthorActivity_MembersInjector(Provider<RewardShowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThsAuthorActivity> create(
      Provider<RewardShowPresenter> mPresenterProvider) {
    return new ThsAuthorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThsAuthorActivity instance) {
    // Each call asks the provider again, so whether instances are shared depends on its scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
