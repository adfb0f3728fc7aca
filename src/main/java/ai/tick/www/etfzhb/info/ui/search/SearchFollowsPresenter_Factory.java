/*
 * Dagger factory for SearchFollowsPresenter. Each get builds a new presenter from whatever NewsApi
 * the provider supplies at that moment, and create wraps a provider into a factory.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFollowsPresenter_Factory implements Factory<SearchFollowsPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public SearchFollowsPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public SearchFollowsPresenter get() {
    return new SearchFollowsPresenter(mNewsApiProvider.get());
  }

  public static SearchFollowsPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new SearchFollowsPresenter_Factory(mNewsApiProvider);
  }
}
