/*
 * Dagger factory whose get builds a new UserHomePresenter on each call, taking a SysApi from the
 * provider each time, so presenters from it are never shared.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserHomePresenter_Factory implements Factory<UserHomePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public UserHomePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public UserHomePresenter get() {
    return new UserHomePresenter(sysApiProvider.get());
  }

  public static UserHomePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new UserHomePresenter_Factory(sysApiProvider);
  }
}
