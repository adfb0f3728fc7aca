/*
 * Supplies the presenter of an already created ResetUserNameActivity: injectMembers takes one
 * ResetPresenter from the provider and passes it, with the activity, to the base activity
 * injector's presenter setter; create wraps a provider in a new injector.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetUserNameActivity_MembersInjector
    implements MembersInjector<ResetUserNameActivity> {
  private final Provider<ResetPresenter> mPresenterProvider;

  public ResetUserNameActivity_MembersInjector(Provider<ResetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResetUserNameActivity> create(
      Provider<ResetPresenter> mPresenterProvider) {
    return new ResetUserNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResetUserNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
