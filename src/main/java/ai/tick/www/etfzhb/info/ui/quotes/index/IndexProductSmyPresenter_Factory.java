/*
 * Builds a new IndexProductSmyPresenter on every get call from the JsonApi, SysApi and ExApi
 * providers, passed in the constructor's order. Whether those services are shared depends on the
 * providers' scope. create is a static shortcut to the constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexProductSmyPresenter_Factory implements Factory<IndexProductSmyPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public IndexProductSmyPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public IndexProductSmyPresenter get() {
    // Nothing is cached, so two get calls yield two presenters with separate polling state.
    return new IndexProductSmyPresenter(jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
  }

  public static IndexProductSmyPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    return new IndexProductSmyPresenter_Factory(jsonApiProvider, sysApiProvider, exApiProvider);
  }
}
