/*
 * Dagger members injector for UserHomeActivity. create wraps a presenter provider, and
 * injectMembers takes a UserHomePresenter from that provider on each call and assigns it through
 * the BaseActivity injector's presenter setter.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHomeActivity_MembersInjector implements MembersInjector<UserHomeActivity> {
  private final Provider<UserHomePresenter> mPresenterProvider;

  public UserHomeActivity_MembersInjector(Provider<UserHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserHomeActivity> create(
      Provider<UserHomePresenter> mPresenterProvider) {
    return new UserHomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserHomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
