/*
 * Builds UpdateStrategyPresenter instances for injection: each get() call pulls one SysApi and one
 * StyApi from the held providers and passes them to the presenter's constructor, while create() is
 * a static shorthand for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateStrategyPresenter_Factory implements Factory<UpdateStrategyPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public UpdateStrategyPresenter_Factory(Provider<SysApi> sysApiProvider,Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;this.styApiProvider =styApiProvider;
  }

  @Override
  public UpdateStrategyPresenter get() {
    return new UpdateStrategyPresenter(sysApiProvider.get(),styApiProvider.get());
  }

  public static UpdateStrategyPresenter_Factory create(Provider<SysApi> sysApiProvider,Provider<StyApi> styApiProvider) {
    return new UpdateStrategyPresenter_Factory(sysApiProvider,styApiProvider);
  }
}
