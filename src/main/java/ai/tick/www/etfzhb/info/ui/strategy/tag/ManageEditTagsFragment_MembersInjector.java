/*
 * Gives ManageEditTagsFragment its presenter: create wraps a provider, and injectMembers takes one
 * presenter from it and passes it to the base fragment's injector, which stores it as mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageEditTagsFragment_MembersInjector implements MembersInjector<ManageEditTagsFragment> {
  private final Provider<ManageEditTagsPresenter> mPresenterProvider;

  public ManageEditTagsFragment_MembersInjector(
      Provider<ManageEditTagsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageEditTagsFragment> create(
      Provider<ManageEditTagsPresenter> mPresenterProvider) {
    return new ManageEditTagsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageEditTagsFragment instance) {
    // This must run before initData, whose list request goes through mPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
