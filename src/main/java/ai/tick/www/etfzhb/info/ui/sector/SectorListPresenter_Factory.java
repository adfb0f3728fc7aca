/*
 * Builds SectorListPresenter instances for Dagger. Each get() call pulls a SysApi and a StyApi
 * from the held providers and passes them to the injecting constructor, so whether those instances
 * are shared depends on the providers' scopes.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectorListPresenter_Factory implements Factory<SectorListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public SectorListPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public SectorListPresenter get() {
    return new SectorListPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static SectorListPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    return new SectorListPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
