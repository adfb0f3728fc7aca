/*
 * Supplies Dagger with RulesIndStep2Presenter instances built from two providers. Each get call
 * asks both providers for their current instances and constructs a new presenter. Whether the API
 * objects are shared between presenters therefore depends on how those providers are scoped.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RulesIndStep2Presenter_Factory implements Factory<RulesIndStep2Presenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public RulesIndStep2Presenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public RulesIndStep2Presenter get() {
    return new RulesIndStep2Presenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static RulesIndStep2Presenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new RulesIndStep2Presenter_Factory(sysApiProvider, styApiProvider);
  }
}
