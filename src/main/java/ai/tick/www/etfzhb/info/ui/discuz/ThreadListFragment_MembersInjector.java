/*
 * Gives ThreadListFragment its presenter through Dagger. create wraps a Provider of
 * ThreadListPresenter, and each injectMembers call passes a presenter from that provider to the
 * base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadListFragment_MembersInjector implements MembersInjector<ThreadListFragment> {
  private final Provider<ThreadListPresenter> mPresenterProvider;

  public ThreadListFragment_MembersInjector(Provider<ThreadListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThreadListFragment> create(
      Provider<ThreadListPresenter> mPresenterProvider) {
    return new ThreadListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThreadListFragment instance) {
    // A presenter is taken from the provider on every injection, not once per injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
