/*
 * Injects a UserIndAddActivity by fetching a UserIndAddPresenter from the provider and setting it
 * through the base activity's presenter injector. The provider is asked again on each
 * injectMembers call, so its scoping decides whether activities share one presenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserIndAddActivity_MembersInjector implements MembersInjector<UserIndAddActivity> {
  private final Provider<UserIndAddPresenter> mPresenterProvider;

  public UserIndAddActivity_MembersInjector(
      Provider<UserIndAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserIndAddActivity> create(
      Provider<UserIndAddPresenter> mPresenterProvider) {
    return new UserIndAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserIndAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
