/*
 * Builds SimMinePresenter instances for injection. Each get call asks both providers for a SysApi
 * and a StyApi and passes them to the presenter's constructor, so every call makes a new
 * presenter.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimMinePresenter_Factory implements Factory<SimMinePresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public SimMinePresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public SimMinePresenter get() {
    return new SimMinePresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same two providers.
   */
  public static SimMinePresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new SimMinePresenter_Factory(sysApiProvider, styApiProvider);
  }
}
