/*
 * Supplies SearchMainPresenter instances through Dagger's Factory. It holds one provider per
 * constructor dependency, and each get() pulls a NewsApi and a SysApi and builds a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchMainPresenter_Factory implements Factory<SearchMainPresenter> {

  private final Provider<NewsApi> mNewsApiProvider;

  private final Provider<SysApi> sysApiProvider;

  public SearchMainPresenter_Factory(Provider<NewsApi> mNewsApiProvider,
                                     Provider<SysApi> sysApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public SearchMainPresenter get() {
    // Provider order matches the constructor, NewsApi first.
    return new SearchMainPresenter(mNewsApiProvider.get(), sysApiProvider.get());
  }

  public static SearchMainPresenter_Factory create(
      Provider<NewsApi> mNewsApiProvider, Provider<SysApi> sysApiProvider) {
    return new SearchMainPresenter_Factory(mNewsApiProvider, sysApiProvider);
  }

}
