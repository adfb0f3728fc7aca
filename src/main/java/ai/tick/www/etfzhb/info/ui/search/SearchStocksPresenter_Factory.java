/*
 * Creates SearchStocksPresenter instances for injection, pulling a SysApi from the provider on
 * each get call. create is the static entry point that wraps a provider in a new factory.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStocksPresenter_Factory implements Factory<SearchStocksPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public SearchStocksPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public SearchStocksPresenter get() {
    return new SearchStocksPresenter(sysApiProvider.get());
  }

  public static SearchStocksPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new SearchStocksPresenter_Factory(sysApiProvider);
  }
}
