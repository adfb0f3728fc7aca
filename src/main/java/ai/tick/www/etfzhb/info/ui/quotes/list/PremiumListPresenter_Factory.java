/*
 * Dagger factory that builds a new PremiumListPresenter on each get. It pulls SysApi from its
 * provider at that moment, not when the factory is created.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumListPresenter_Factory implements Factory<PremiumListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public PremiumListPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public PremiumListPresenter get() {
    return new PremiumListPresenter(sysApiProvider.get());
  }

  /**
   * Static create just wraps the constructor so callers can build the factory from a provider.
   */
  public static PremiumListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new PremiumListPresenter_Factory(sysApiProvider);
  }
}
