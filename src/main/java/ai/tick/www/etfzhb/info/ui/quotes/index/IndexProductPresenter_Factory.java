/*
 * Dagger factory for the index fund presenter: each get builds a new presenter, taking a fresh
 * value from each of the three providers.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexProductPresenter_Factory implements Factory<IndexProductPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public IndexProductPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public IndexProductPresenter get() {
    // Provider values are passed in constructor order: JSON API, then system API, then the third
    // API.
    return new IndexProductPresenter(jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; no presenter is created until get is
   * called.
   */
  public static IndexProductPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    return new IndexProductPresenter_Factory(jsonApiProvider, sysApiProvider, exApiProvider);
  }
}
