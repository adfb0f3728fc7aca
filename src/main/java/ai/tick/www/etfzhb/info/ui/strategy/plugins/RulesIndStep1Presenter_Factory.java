/*
 * Builds presenters for injection: each get takes a SysApi and a StyApi from their providers and
 * constructs a new RulesIndStep1Presenter. create is the static way to make the factory from those
 * two providers.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RulesIndStep1Presenter_Factory implements Factory<RulesIndStep1Presenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public RulesIndStep1Presenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public RulesIndStep1Presenter get() {
    // Nothing is cached here: each call builds a new presenter.
    return new RulesIndStep1Presenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static RulesIndStep1Presenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new RulesIndStep1Presenter_Factory(sysApiProvider, styApiProvider);
  }
}
