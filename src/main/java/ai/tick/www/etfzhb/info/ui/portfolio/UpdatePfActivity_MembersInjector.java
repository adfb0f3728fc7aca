/*
 * Puts a presenter into an UpdatePfActivity: injectMembers takes one from mPresenterProvider on
 * each call and stores it through BaseActivity_MembersInjector.injectMPresenter, which fills the
 * activity's mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePfActivity_MembersInjector implements MembersInjector<UpdatePfActivity> {
  private final Provider<UpdatePfPresenter> mPresenterProvider;

  public UpdatePfActivity_MembersInjector(Provider<UpdatePfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdatePfActivity> create(
      Provider<UpdatePfPresenter> mPresenterProvider) {
    return new UpdatePfActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdatePfActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
