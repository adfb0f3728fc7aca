/*
 * Builds SetNickNamePresenter instances for Dagger. Each get() takes a SysApi from the provider
 * and constructs a new presenter, so callers never share an instance through this factory.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetNickNamePresenter_Factory implements Factory<SetNickNamePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public SetNickNamePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public SetNickNamePresenter get() {
    return new SetNickNamePresenter(sysApiProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor with the given provider.
   */
  public static SetNickNamePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new SetNickNamePresenter_Factory(sysApiProvider);
  }
}
