/*
 * Supplies StockIncludePresenter instances to the Dagger graph: get builds a new presenter on each
 * call, passing it whatever SysApi the held provider returns, and create is the static way to wrap
 * a provider.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockIncludePresenter_Factory implements Factory<StockIncludePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public StockIncludePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public StockIncludePresenter get() {
    return new StockIncludePresenter(sysApiProvider.get());
  }

  public static StockIncludePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new StockIncludePresenter_Factory(sysApiProvider);
  }
}
