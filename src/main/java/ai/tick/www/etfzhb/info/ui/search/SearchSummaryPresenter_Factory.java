/*
 * Dagger factory for the presenter. Each get call builds a new SearchSummaryPresenter from the
 * current NewsApi and SysApi provider values, and create wraps the two providers.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchSummaryPresenter_Factory implements Factory<SearchSummaryPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  private final Provider<SysApi> sysApiProvider;

  public SearchSummaryPresenter_Factory(
      Provider<NewsApi> mNewsApiProvider, Provider<SysApi> sysApiProvider) {

    this.mNewsApiProvider = mNewsApiProvider;
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public SearchSummaryPresenter get() {
    // Both providers are read on every call, so their scoping decides whether presenters share API
    // instances.
    return new SearchSummaryPresenter(mNewsApiProvider.get(), sysApiProvider.get());
  }

  public static SearchSummaryPresenter_Factory create(
      Provider<NewsApi> mNewsApiProvider, Provider<SysApi> sysApiProvider) {

    return new SearchSummaryPresenter_Factory(mNewsApiProvider, sysApiProvider);
  }
}
