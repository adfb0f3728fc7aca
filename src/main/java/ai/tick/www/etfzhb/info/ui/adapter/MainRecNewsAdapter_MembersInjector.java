/*
 * Supplies MainRecNewsAdapter with its FollowPresenter, which it takes from a Provider and writes
 * straight into the adapter's package-private field. MainRecNewsAdapter triggers this through its
 * Dagger component in its own constructor.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRecNewsAdapter_MembersInjector implements MembersInjector<MainRecNewsAdapter> {
  private final Provider<FollowPresenter> mPresenterProvider;

  public MainRecNewsAdapter_MembersInjector(Provider<FollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainRecNewsAdapter> create(
      Provider<FollowPresenter> mPresenterProvider) {
    return new MainRecNewsAdapter_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainRecNewsAdapter instance) {
    // A new get() runs on each injection, so whether adapters share a presenter depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MainRecNewsAdapter instance, FollowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
