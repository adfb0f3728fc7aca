/*
 * Builds ModifyStrategyPresenter instances for Dagger. Each get call pulls a SysApi and a StyApi
 * from their providers and passes them to the constructor in that order. The argument order must
 * therefore match the constructor's parameter order.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyStrategyPresenter_Factory implements Factory<ModifyStrategyPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public ModifyStrategyPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public ModifyStrategyPresenter get() {
    return new ModifyStrategyPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static ModifyStrategyPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new ModifyStrategyPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
