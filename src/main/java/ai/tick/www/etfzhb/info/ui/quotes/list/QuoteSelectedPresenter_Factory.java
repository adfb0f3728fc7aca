/*
 * Dagger factory that builds a QuoteSelectedPresenter from providers of SysApi and ExApi.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteSelectedPresenter_Factory implements Factory<QuoteSelectedPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public QuoteSelectedPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public QuoteSelectedPresenter get() {
    // Each get asks both providers again and returns a new presenter, so any scoping is left to
    // the providers.
    return new QuoteSelectedPresenter(sysApiProvider.get(), exApiProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments.
   */
  public static QuoteSelectedPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    return new QuoteSelectedPresenter_Factory(sysApiProvider, exApiProvider);
  }
}
