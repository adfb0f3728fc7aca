/*
 * Builds BackTestM4ConfigPresenter instances for Dagger. Each get() pulls a SysApi and a StyApi
 * from their providers and passes them to the presenter's constructor in that order, and create is
 * a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestM4ConfigPresenter_Factory implements Factory<BackTestM4ConfigPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public BackTestM4ConfigPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public BackTestM4ConfigPresenter get() {
    // A new presenter is constructed on every call, and both providers are queried each time.
    return new BackTestM4ConfigPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static BackTestM4ConfigPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new BackTestM4ConfigPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
