/*
 * Builds SimCreatePresenter instances for injection. Each get call asks both providers for a
 * SysApi and a StyApi and passes them to the presenter's constructor, so every call makes a new
 * presenter.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimCreatePresenter_Factory implements Factory<SimCreatePresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public SimCreatePresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public SimCreatePresenter get() {
    return new SimCreatePresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same two providers.
   */
  public static SimCreatePresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new SimCreatePresenter_Factory(sysApiProvider, styApiProvider);
  }
}
