/*
 * Builds BackTestM5ConfigPresenter for Dagger. It holds providers for the two API services, and
 * each get call asks both providers for an instance and constructs a new presenter from them.
 * SysApi is passed first, then StyApi, matching the presenter constructor's parameter order.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestM5ConfigPresenter_Factory implements Factory<BackTestM5ConfigPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public BackTestM5ConfigPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public BackTestM5ConfigPresenter get() {
    return new BackTestM5ConfigPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static BackTestM5ConfigPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new BackTestM5ConfigPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
