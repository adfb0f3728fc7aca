/*
 * Builds QuotesListPresenter instances for dependency injection. It holds providers for both
 * network APIs, and each get call constructs a presenter from values fetched from them at that
 * moment.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotesListPresenter_Factory implements Factory<QuotesListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public QuotesListPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public QuotesListPresenter get() {
    // Every get creates a new presenter, so any sharing must come from the component's scoping.
    return new QuotesListPresenter(sysApiProvider.get(), exApiProvider.get());
  }

  public static QuotesListPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    return new QuotesListPresenter_Factory(sysApiProvider, exApiProvider);
  }
}
