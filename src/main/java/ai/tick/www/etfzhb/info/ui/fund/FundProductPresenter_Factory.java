/*
 * A Dagger Factory for FundProductPresenter. Each call to get builds a new presenter with a SysApi
 * taken from the provider at that moment.
 */
package ai.tick.www.etfzhb.info.ui.fund;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FundProductPresenter_Factory implements Factory<FundProductPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public FundProductPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public FundProductPresenter get() {
    // Nothing is cached here, so every get returns a separate presenter, each with its own
    // mDisposable.
    return new FundProductPresenter(sysApiProvider.get());
  }

  public static FundProductPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new FundProductPresenter_Factory(sysApiProvider);
  }
}
