/*
 * Builds SimModifyPresenter instances for the dependency graph: every get() call constructs a new
 * presenter from the current values of the SysApi and StyApi providers.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimModifyPresenter_Factory implements Factory<SimModifyPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public SimModifyPresenter_Factory(Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public SimModifyPresenter get() {
    // Argument order matches the presenter constructor: SysApi first, StyApi second.
    return new SimModifyPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static SimModifyPresenter_Factory create(Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    return new SimModifyPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
