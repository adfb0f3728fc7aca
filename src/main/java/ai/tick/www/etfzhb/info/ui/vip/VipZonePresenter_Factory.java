/*
 * Builds VipZonePresenter for Dagger. It holds one provider for each API client. Each get call
 * asks every provider for an instance and passes the three to the presenter constructor in the
 * order SysApi, NewsApi, JsonApi.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipZonePresenter_Factory implements Factory<VipZonePresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<NewsApi> newsApiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public VipZonePresenter_Factory(
      Provider<SysApi> sysApiProvider,
      Provider<NewsApi> newsApiProvider,
      Provider<JsonApi> jsonApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.newsApiProvider = newsApiProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public VipZonePresenter get() {
    // Each call creates a new presenter. Whether the API clients are shared between presenters
    // depends on what the providers return.
    return new VipZonePresenter(
        sysApiProvider.get(), newsApiProvider.get(), jsonApiProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static VipZonePresenter_Factory create(
      Provider<SysApi> sysApiProvider,
      Provider<NewsApi> newsApiProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new VipZonePresenter_Factory(sysApiProvider, newsApiProvider, jsonApiProvider);
  }
}
