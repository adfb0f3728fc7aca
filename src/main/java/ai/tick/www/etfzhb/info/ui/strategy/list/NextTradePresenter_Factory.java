/*
 * Builds a NextTradePresenter for dependency injection. It holds providers for SysApi and StyApi.
 * On each get call it pulls one instance from each provider and passes them to the presenter
 * constructor, so every call yields a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NextTradePresenter_Factory implements Factory<NextTradePresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public NextTradePresenter_Factory(Provider<SysApi> sysApiProvider,Provider<StyApi> stryApiProider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = stryApiProider;
  }

  @Override
  public NextTradePresenter get() {
    return new NextTradePresenter(sysApiProvider.get(),styApiProvider.get());
  }

  public static NextTradePresenter_Factory create(Provider<SysApi> sysApiProvider, Provider<StyApi> stryApiProider  ) {
    return new NextTradePresenter_Factory(sysApiProvider,stryApiProider);

  }
}
