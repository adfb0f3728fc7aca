/*
 * Builds ResetPresenter instances for the dependency graph; each get() call takes the SysApi
 * provider's current value and makes a new presenter from it.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPresenter_Factory implements Factory<ResetPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public ResetPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public ResetPresenter get() {
    return new ResetPresenter(sysApiProvider.get());
  }

  public static ResetPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new ResetPresenter_Factory(sysApiProvider);
  }
}
