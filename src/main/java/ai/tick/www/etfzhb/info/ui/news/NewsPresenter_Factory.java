/*
 * Builds NewsPresenter instances for Dagger. Each get() call creates a new presenter with the
 * NewsApi the provider returns at that moment.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public NewsPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public NewsPresenter get() {
    // Nothing is cached, so two calls give two presenters.
    return new NewsPresenter(mNewsApiProvider.get());
  }

  public static NewsPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new NewsPresenter_Factory(mNewsApiProvider);
  }
}
