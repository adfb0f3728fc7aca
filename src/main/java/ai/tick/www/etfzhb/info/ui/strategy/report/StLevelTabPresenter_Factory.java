/*
 * Supplies StLevelTabPresenter instances for injection. Every get builds a new presenter from
 * whatever the SysApi and StyApi providers return at that moment. create only wraps the
 * constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StLevelTabPresenter_Factory implements Factory<StLevelTabPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public StLevelTabPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public StLevelTabPresenter get() {
    return new StLevelTabPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static StLevelTabPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new StLevelTabPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
