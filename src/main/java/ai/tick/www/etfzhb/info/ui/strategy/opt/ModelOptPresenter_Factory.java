/*
 * Creates ModelOptPresenter for dependency injection, using one provider for SysApi and one for
 * StyApi. Every get() call builds a new presenter from the values those providers return at that
 * moment.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelOptPresenter_Factory implements Factory<ModelOptPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public ModelOptPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public ModelOptPresenter get() {
    // A new presenter is created on each call; whether the API objects are shared depends on the
    // providers.
    return new ModelOptPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a factory.
   */
  public static ModelOptPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new ModelOptPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
