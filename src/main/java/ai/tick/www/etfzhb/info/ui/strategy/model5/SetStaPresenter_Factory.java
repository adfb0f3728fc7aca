/*
 * Dagger factory for SetStaPresenter: each get() call builds a new presenter with a SysApi taken
 * from the provider at that moment.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetStaPresenter_Factory implements Factory<SetStaPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public SetStaPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public SetStaPresenter get() {
    return new SetStaPresenter(sysApiProvider.get());
  }

  public static SetStaPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new SetStaPresenter_Factory(sysApiProvider);
  }
}
