/*
 * Builds a QuotesPresenter whose SysApi comes from the wrapped provider.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotesPresenter_Factory implements Factory<QuotesPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QuotesPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QuotesPresenter get() {
    // Each get makes a new presenter; no instance is cached here.
    return new QuotesPresenter(sysApiProvider.get());
  }

  public static QuotesPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QuotesPresenter_Factory(sysApiProvider);
  }
}
