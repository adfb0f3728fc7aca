/*
 * Builds presenters for dependency injection. Each get call takes a SysApi from the provider and
 * constructs a new IncludeQuotesPresenter. create only wraps the provider in a factory.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncludeQuotesPresenter_Factory implements Factory<IncludeQuotesPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public IncludeQuotesPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public IncludeQuotesPresenter get() {
    return new IncludeQuotesPresenter(sysApiProvider.get());
  }

  public static IncludeQuotesPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new IncludeQuotesPresenter_Factory(sysApiProvider);
  }
}
