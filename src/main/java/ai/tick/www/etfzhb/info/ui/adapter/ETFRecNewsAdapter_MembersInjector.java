/*
 * Dagger members injector for ETFRecNewsAdapter. It takes a FollowPresenter from the provider each
 * time injectMembers runs and assigns it straight to the adapter's package-private mPresenter
 * field.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETFRecNewsAdapter_MembersInjector implements MembersInjector<ETFRecNewsAdapter> {
  private final Provider<FollowPresenter> mPresenterProvider;

  public ETFRecNewsAdapter_MembersInjector(Provider<FollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ETFRecNewsAdapter> create(
      Provider<FollowPresenter> mPresenterProvider) {
    return new ETFRecNewsAdapter_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ETFRecNewsAdapter instance) {
    // Calls the provider on every injection, so the scope bound in the component decides whether
    // adapters share one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ETFRecNewsAdapter instance, FollowPresenter mPresenter) {
    // A direct field write, which works only because mPresenter is not private and this class is
    // in the same package.
    instance.mPresenter = mPresenter;
  }
}
