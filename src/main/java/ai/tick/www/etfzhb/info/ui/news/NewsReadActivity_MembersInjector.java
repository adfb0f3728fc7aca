/*
 * Fills the injectable fields of a NewsReadActivity. The base presenter is set through the base
 * activity's injector, then followPresenter is assigned directly. Each provider is asked for one
 * instance per injectMembers call.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsReadActivity_MembersInjector implements MembersInjector<NewsReadActivity> {
  private final Provider<ReadPresenter> mPresenterProvider;

  private final Provider<FollowPresenter> followPresenterProvider;

  public NewsReadActivity_MembersInjector(Provider<ReadPresenter> mPresenterProvider, Provider<FollowPresenter> followPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<NewsReadActivity> create(Provider<ReadPresenter> mPresenterProvider, Provider<FollowPresenter> followPresenterProvider) {
      return new NewsReadActivity_MembersInjector(mPresenterProvider, followPresenterProvider);
  }

  @Override
  public void injectMembers(NewsReadActivity instance) {
    // The base presenter is set before followPresenter. Both are filled by the time injectMembers
    // returns.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  /**
   * Static so it can be called on its own. It writes the package-visible field directly, so the
   * field must not be private.
   */
  public static void injectFollowPresenter(NewsReadActivity instance, FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
