/*
 * Makes ManageGroupsPresenter instances for Dagger. Each get() takes a SysApi from its provider
 * and builds a new presenter with it. create() wraps a given provider in a new factory.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageGroupsPresenter_Factory implements Factory<ManageGroupsPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public ManageGroupsPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public ManageGroupsPresenter get() {
    return new ManageGroupsPresenter(sysApiProvider.get());
  }

  public static ManageGroupsPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new ManageGroupsPresenter_Factory(sysApiProvider);
  }
}
