/*
 * Supplies MyFavPresenter for injection. Each get() builds a new presenter around the NewsApi the
 * provider returns at that call, and create() wraps a provider in a factory.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFavPresenter_Factory implements Factory<MyFavPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public MyFavPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public MyFavPresenter get() {
    return new MyFavPresenter(mNewsApiProvider.get());
  }

  public static MyFavPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new MyFavPresenter_Factory(mNewsApiProvider);
  }
}
