/*
 * Dagger members injector that fills MasterFilterActivity's presenter through the base activity's
 * injection method, using a supplied provider.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterFilterActivity_MembersInjector implements MembersInjector<MasterFilterActivity> {
  private final Provider<MasterFilterPresenter> mPresenterProvider;

  public MasterFilterActivity_MembersInjector(Provider<MasterFilterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MasterFilterActivity> create(
      Provider<MasterFilterPresenter> mPresenterProvider) {
    return new MasterFilterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MasterFilterActivity instance) {
    // Calls the provider on each injection, so the presenter instance depends on the provider's
    // scoping.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
