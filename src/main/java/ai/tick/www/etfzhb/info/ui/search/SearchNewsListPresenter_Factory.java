/*
 * Builds a new SearchNewsListPresenter from the NewsApi provider on each get(); create wraps the
 * provider.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchNewsListPresenter_Factory implements Factory<SearchNewsListPresenter> {

  private final Provider<NewsApi> mNewsApiProvider;

  public SearchNewsListPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public SearchNewsListPresenter get() {
    return new SearchNewsListPresenter(mNewsApiProvider.get());
  }

  public static SearchNewsListPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new SearchNewsListPresenter_Factory(mNewsApiProvider);
  }

}
