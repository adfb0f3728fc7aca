/*
 * Supplies a ManageSelectedPresenter to the activity's inherited mPresenter field. The
 * constructor, or create, stores the provider. Each injectMembers call takes one presenter from
 * that provider and sets it through the base activity's injector, before the activity uses
 * mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageSekectedActivity_MembersInjector
    implements MembersInjector<ManageSekectedActivity> {
  private final Provider<ManageSelectedPresenter> mPresenterProvider;

  public ManageSekectedActivity_MembersInjector(
      Provider<ManageSelectedPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageSekectedActivity> create(
      Provider<ManageSelectedPresenter> mPresenterProvider) {
    return new ManageSekectedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageSekectedActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
