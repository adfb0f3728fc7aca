/*
 * Builds ValuationListPresenter instances for Dagger by asking the SysApi provider for an instance
 * on each get call, so each get yields a new presenter; create is a static shortcut for the
 * constructor.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValuationListPresenter_Factory implements Factory<ValuationListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public ValuationListPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public ValuationListPresenter get() {
    return new ValuationListPresenter(sysApiProvider.get());
  }

  public static ValuationListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new ValuationListPresenter_Factory(sysApiProvider);
  }
}
