/*
 * Builds a BtTradeInfoPresenter from SysApi and StyApi providers. Each get() asks both providers
 * and constructs a new presenter, so the factory itself caches nothing and create only wraps the
 * two providers.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BtTradeInfoPresenter_Factory implements Factory<BtTradeInfoPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public BtTradeInfoPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public BtTradeInfoPresenter get() {
    return new BtTradeInfoPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static BtTradeInfoPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new BtTradeInfoPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
