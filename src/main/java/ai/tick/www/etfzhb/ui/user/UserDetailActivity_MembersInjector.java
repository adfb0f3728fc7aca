/*
 * Gives UserDetailActivity its presenter. injectMembers takes a UserDetailPresenter from the
 * provider and passes it to BaseActivity_MembersInjector, which stores it in the activity's
 * mPresenter field.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDetailActivity_MembersInjector implements MembersInjector<UserDetailActivity> {
  private final Provider<UserDetailPresenter> mPresenterProvider;

  public UserDetailActivity_MembersInjector(Provider<UserDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserDetailActivity> create(
      Provider<UserDetailPresenter> mPresenterProvider) {
    return new UserDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserDetailActivity instance) {
    // The provider is queried again on every injectMembers call, so each injected activity gets
    // whatever the provider returns at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
