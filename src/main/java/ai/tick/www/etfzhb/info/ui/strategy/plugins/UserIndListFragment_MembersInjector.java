/*
 * Injects UserIndListFragment's presenter: injectMembers takes a UserIndListPresenter from its
 * provider and passes it with the fragment to BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserIndListFragment_MembersInjector implements MembersInjector<UserIndListFragment> {
  private final Provider<UserIndListPresenter> mPresenterProvider;

  public UserIndListFragment_MembersInjector(Provider<UserIndListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserIndListFragment> create(
      Provider<UserIndListPresenter> mPresenterProvider) {
    return new UserIndListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserIndListFragment instance) {
    // The provider is read on each injection, not when this injector is created.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
