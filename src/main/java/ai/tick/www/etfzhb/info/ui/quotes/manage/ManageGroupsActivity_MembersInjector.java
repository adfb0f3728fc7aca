/*
 * Gives a ManageGroupsActivity its presenter. create wraps a provider, and each injectMembers call
 * takes a ManageGroupsPresenter from that provider. It then hands the presenter to
 * BaseActivity_MembersInjector.injectMPresenter together with the activity instance.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageGroupsActivity_MembersInjector implements MembersInjector<ManageGroupsActivity> {
  private final Provider<ManageGroupsPresenter> mPresenterProvider;

  public ManageGroupsActivity_MembersInjector(Provider<ManageGroupsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageGroupsActivity> create(
      Provider<ManageGroupsPresenter> mPresenterProvider) {
    return new ManageGroupsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageGroupsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
