/*
 * Dagger factory that builds a new VaCompareProdPresenter on each get, using a SysApi from the
 * supplied provider.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaCompareProdPresenter_Factory implements Factory<VaCompareProdPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public VaCompareProdPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public VaCompareProdPresenter get() {
    // A new presenter is made on every call; the provider decides whether the SysApi is shared.
    return new VaCompareProdPresenter(sysApiProvider.get());
  }

  public static VaCompareProdPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new VaCompareProdPresenter_Factory(sysApiProvider);
  }
}
