/*
 * Builds PfStatsPresenter instances for Dagger by holding providers for the two API clients and
 * passing one value from each to the presenter's constructor whenever get is called.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.net.DiscuzApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PfStatsPresenter_Factory implements Factory<PfStatsPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<DiscuzApi> discuzApiProvider;

  public PfStatsPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<DiscuzApi> discuzApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.discuzApiProvider = discuzApiProvider;
  }

  @Override
  public PfStatsPresenter get() {
    // A new presenter is built on every get call and nothing is cached here; whether the clients
    // are shared depends on the providers supplied.
    return new PfStatsPresenter(sysApiProvider.get(), discuzApiProvider.get());
  }

  public static PfStatsPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<DiscuzApi> discuzApiProvider) {
    return new PfStatsPresenter_Factory(sysApiProvider, discuzApiProvider);
  }
}
