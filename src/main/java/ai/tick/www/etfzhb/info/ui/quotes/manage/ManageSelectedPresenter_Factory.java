/*
 * Builds ManageSelectedPresenter instances for the dependency graph. Each get call asks the SysApi
 * provider for an api and passes it to the presenter's constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageSelectedPresenter_Factory implements Factory<ManageSelectedPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public ManageSelectedPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public ManageSelectedPresenter get() {
    // Makes a new presenter on every call; this factory keeps no instance.
    return new ManageSelectedPresenter(sysApiProvider.get());
  }

  public static ManageSelectedPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new ManageSelectedPresenter_Factory(sysApiProvider);
  }
}
