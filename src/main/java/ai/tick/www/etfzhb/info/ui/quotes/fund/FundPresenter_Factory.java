/*
 * Supplies FundPresenter instances for dependency injection. Each get() call builds a new
 * presenter from the SysApi the provider returns at that moment, and create() only wraps a
 * provider without resolving it.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FundPresenter_Factory implements Factory<FundPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public FundPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public FundPresenter get() {
    return new FundPresenter(sysApiProvider.get());
  }

  public static FundPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new FundPresenter_Factory(sysApiProvider);
  }
}
