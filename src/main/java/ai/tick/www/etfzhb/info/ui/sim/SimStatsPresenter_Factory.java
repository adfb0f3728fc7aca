/*
 * Dagger factory that builds a SimStatsPresenter from two providers, asking each provider for its
 * value on every get call, so each call constructs a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimStatsPresenter_Factory implements Factory<SimStatsPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  /**
   * Keeps the providers themselves, so the APIs are resolved on each get call, not here.
   */
  public SimStatsPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public SimStatsPresenter get() {
    return new SimStatsPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static SimStatsPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new SimStatsPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
