/*
 * Builds a new presenter on every get() call, passing it the values the SysApi and StyApi
 * providers return at that moment. create is the static way to make this factory.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeInfoPresenter_Factory implements Factory<TradeInfoPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public TradeInfoPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public TradeInfoPresenter get() {
    return new TradeInfoPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static TradeInfoPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new TradeInfoPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
