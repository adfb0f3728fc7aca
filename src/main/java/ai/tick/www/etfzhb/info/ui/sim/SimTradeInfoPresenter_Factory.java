/*
 * Builds SimTradeInfoPresenter instances for Dagger from two providers. The factory keeps the
 * providers, not the API objects. Each get() asks both providers again and constructs a new
 * presenter, so whether the APIs are shared depends on how the providers are scoped.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimTradeInfoPresenter_Factory implements Factory<SimTradeInfoPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public SimTradeInfoPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public SimTradeInfoPresenter get() {
    return new SimTradeInfoPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static SimTradeInfoPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    return new SimTradeInfoPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
