/*
 * Dagger factory that builds a new presenter on each get, using a SysApi taken from the provider
 * at that call; create is a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageEditGroupPresenter_Factory implements Factory<ManageEditGroupPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public ManageEditGroupPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public ManageEditGroupPresenter get() {
    return new ManageEditGroupPresenter(sysApiProvider.get());
  }

  public static ManageEditGroupPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new ManageEditGroupPresenter_Factory(sysApiProvider);
  }
}
