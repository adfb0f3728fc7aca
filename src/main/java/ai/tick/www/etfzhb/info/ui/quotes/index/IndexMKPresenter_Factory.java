/*
 * Builds IndexMKPresenter instances for dependency injection. It holds one provider per API and,
 * on each get, takes a JsonApi, SysApi and ExApi from them and passes them to the presenter's
 * constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexMKPresenter_Factory implements Factory<IndexMKPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public IndexMKPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public IndexMKPresenter get() {
    // Argument order follows the constructor (jsonApi, sysApi, exApi). The three types all differ,
    // so a swapped argument fails to compile.
    return new IndexMKPresenter(jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
  }

  public static IndexMKPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    return new IndexMKPresenter_Factory(jsonApiProvider, sysApiProvider, exApiProvider);
  }
}
