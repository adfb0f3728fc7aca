/*
 * Dagger factory that builds a new ManageEditTagsPresenter on every get(), taking a fresh SysApi
 * from the provider each time; create is a static shorthand for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageEditTagsPresenter_Factory implements Factory<ManageEditTagsPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public ManageEditTagsPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public ManageEditTagsPresenter get() {
    return new ManageEditTagsPresenter(sysApiProvider.get());
  }

  public static ManageEditTagsPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new ManageEditTagsPresenter_Factory(sysApiProvider);
  }
}
