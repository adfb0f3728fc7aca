/*
 * Dagger factory that builds a HzQuotesPresenter by pulling one SysApi and one ExApi from the
 * stored providers at the moment get is called.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HzQuotesPresenter_Factory implements Factory<HzQuotesPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public HzQuotesPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public HzQuotesPresenter get() {
    // Nothing is cached, so each call asks both providers again and returns a new presenter.
    return new HzQuotesPresenter(sysApiProvider.get(), exApiProvider.get());
  }

  public static HzQuotesPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    return new HzQuotesPresenter_Factory(sysApiProvider, exApiProvider);
  }
}
