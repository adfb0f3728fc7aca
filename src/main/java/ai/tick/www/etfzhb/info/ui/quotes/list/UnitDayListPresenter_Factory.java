/*
 * Builds UnitDayListPresenter instances for dependency injection, each with the SysApi taken from
 * the given provider.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitDayListPresenter_Factory implements Factory<UnitDayListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public UnitDayListPresenter_Factory(Provider<SysApi> sysApiProvider) {this.sysApiProvider = sysApiProvider;
  }

  @Override
  public UnitDayListPresenter get() {
    // Each get() creates a new presenter; any sharing comes only from how the injecting component
    // scopes this factory.
    return new UnitDayListPresenter(sysApiProvider.get());
  }

  public static UnitDayListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new UnitDayListPresenter_Factory(sysApiProvider);
  }
}
