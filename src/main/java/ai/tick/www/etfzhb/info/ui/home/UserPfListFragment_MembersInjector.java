/*
 * Injects the presenter into a UserPfListFragment: injectMembers takes a MyPfPresenter from the
 * provider and stores it through the base fragment's injector. Each injected fragment gets
 * whatever instance the provider returns at that call, and injection has to happen before the
 * fragment uses mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.mainpf.MyPfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPfListFragment_MembersInjector
    implements MembersInjector<UserPfListFragment> {
  private final Provider<MyPfPresenter> mPresenterProvider;

  public UserPfListFragment_MembersInjector(Provider<MyPfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserPfListFragment> create(
      Provider<MyPfPresenter> mPresenterProvider) {
    return new UserPfListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserPfListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
