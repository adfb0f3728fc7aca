/*
 * Dagger member injector for the fragment. injectMembers takes a presenter from the provider and
 * stores it through the base fragment's injector; create is a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageEditGroupFragment_MembersInjector implements MembersInjector<ManageEditGroupFragment> {
  private final Provider<ManageEditGroupPresenter> mPresenterProvider;

  public ManageEditGroupFragment_MembersInjector(Provider<ManageEditGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageEditGroupFragment> create(
      Provider<ManageEditGroupPresenter> mPresenterProvider) {
    return new ManageEditGroupFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageEditGroupFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
