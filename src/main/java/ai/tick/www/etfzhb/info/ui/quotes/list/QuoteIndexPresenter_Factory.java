/*
 * Dagger factory that builds a new QuoteIndexPresenter on each get. It pulls SysApi from its
 * provider at that moment, not when the factory is created.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteIndexPresenter_Factory implements Factory<QuoteIndexPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QuoteIndexPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QuoteIndexPresenter get() {
    return new QuoteIndexPresenter(sysApiProvider.get());
  }

  /**
   * Static create just wraps the constructor so callers can build the factory from a provider.
   */
  public static QuoteIndexPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QuoteIndexPresenter_Factory(sysApiProvider);
  }
}
