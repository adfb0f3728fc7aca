/*
 * Builds MainPfPresenter instances for dependency injection. Each get call constructs a new
 * presenter with the SysApi taken from the provider at that moment.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPfPresenter_Factory implements Factory<MainPfPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public MainPfPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public MainPfPresenter get() {
    return new MainPfPresenter(sysApiProvider.get());
  }

  public static MainPfPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new MainPfPresenter_Factory(sysApiProvider);
  }
}
