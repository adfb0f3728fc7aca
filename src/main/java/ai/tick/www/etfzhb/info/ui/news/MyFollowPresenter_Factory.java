/*
 * Builds a new MyFollowPresenter on each get call, passing it the NewsApi taken from the provider
 * at that moment.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFollowPresenter_Factory implements Factory<MyFollowPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public MyFollowPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public MyFollowPresenter get() {
    return new MyFollowPresenter(mNewsApiProvider.get());
  }

  /**
   * Wraps a NewsApi provider in a factory.
   */
  public static MyFollowPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new MyFollowPresenter_Factory(mNewsApiProvider);
  }
}
