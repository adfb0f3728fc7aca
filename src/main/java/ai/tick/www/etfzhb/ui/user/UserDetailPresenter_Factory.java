/*
 * Builds UserDetailPresenter instances for Dagger. Each get() takes a SysApi from the provider and
 * constructs a new presenter, so this factory never shares instances between callers.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailPresenter_Factory implements Factory<UserDetailPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public UserDetailPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public UserDetailPresenter get() {
    return new UserDetailPresenter(sysApiProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor with the given provider.
   */
  public static UserDetailPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new UserDetailPresenter_Factory(sysApiProvider);
  }
}
