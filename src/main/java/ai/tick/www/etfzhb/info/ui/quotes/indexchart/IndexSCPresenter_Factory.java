/*
 * Dagger Factory that builds a new IndexSCPresenter on each get call. It takes one value from each
 * of its three providers and passes them in the constructor's order: jsonApi, sysApi, exApi.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexSCPresenter_Factory implements Factory<IndexSCPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public IndexSCPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) { 
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  /**
   * Nothing is cached, so each call asks every provider again and returns a separate presenter.
   */
  @Override
  public IndexSCPresenter get() {
    return new IndexSCPresenter(jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
  }

  public static IndexSCPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    return new IndexSCPresenter_Factory(jsonApiProvider, sysApiProvider, exApiProvider);
  }
}
