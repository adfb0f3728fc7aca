/*
 * Injects a MyPfPresenter into a MyPfFragment through the base fragment's injector, taking a fresh
 * value from the provider on each injectMembers call.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPfFragment_MembersInjector implements MembersInjector<MyPfFragment> {
  private final Provider<MyPfPresenter> mPresenterProvider;

  public MyPfFragment_MembersInjector(Provider<MyPfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyPfFragment> create(Provider<MyPfPresenter> mPresenterProvider) {
    return new MyPfFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyPfFragment instance) {
    // The presenter lands in the mPresenter field declared by the base fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
