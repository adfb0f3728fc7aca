/*
 * Builds FollowPresenter instances for injection, pulling a NewsApi from the held provider on
 * every get() call so each presenter gets whatever instance that provider supplies at that moment.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowPresenter_Factory implements Factory<FollowPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public FollowPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public FollowPresenter get() {
    return new FollowPresenter(mNewsApiProvider.get());
  }

  public static FollowPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new FollowPresenter_Factory(mNewsApiProvider);
  }
}
