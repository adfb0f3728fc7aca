/*
 * Creates M4DebugIjndPresenter instances, taking one SysApi and one StyApi from its providers on
 * each get() call, so every call returns a new presenter. The static create() only wraps the two
 * providers in a factory.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class M4DebugIjndPresenter_Factory implements Factory<M4DebugIjndPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public M4DebugIjndPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public M4DebugIjndPresenter get() {
    return new M4DebugIjndPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static M4DebugIjndPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new M4DebugIjndPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
