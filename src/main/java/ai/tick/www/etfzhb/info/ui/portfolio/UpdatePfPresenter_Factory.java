/*
 * Supplies UpdatePfPresenter instances for injection: each get() builds a new presenter with
 * whatever SysApi sysApiProvider returns at that moment, and create is the static way to build the
 * factory.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePfPresenter_Factory implements Factory<UpdatePfPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public UpdatePfPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public UpdatePfPresenter get() {
    return new UpdatePfPresenter(sysApiProvider.get());
  }

  public static UpdatePfPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new UpdatePfPresenter_Factory(sysApiProvider);
  }
}
