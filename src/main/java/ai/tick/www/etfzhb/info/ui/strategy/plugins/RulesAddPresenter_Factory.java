/*
 * Dagger factory that builds a new RulesAddPresenter from its two API providers each time get is
 * called.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RulesAddPresenter_Factory implements Factory<RulesAddPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public RulesAddPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public RulesAddPresenter get() {
    // Both providers are asked again on every call, so whether API instances are shared depends on
    // the providers' scope, not on this factory.
    return new RulesAddPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Static creator used in place of the constructor; it only wraps the providers and builds no
   * presenter yet.
   */
  public static RulesAddPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new RulesAddPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
