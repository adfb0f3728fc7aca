/*
 * Builds FollowPfPresenter instances for Dagger, taking a SysApi from the held provider on each
 * get, so every call yields a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowPfPresenter_Factory implements Factory<FollowPfPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public FollowPfPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public FollowPfPresenter get() {
    return new FollowPfPresenter(sysApiProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static FollowPfPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new FollowPfPresenter_Factory(sysApiProvider);
  }
}
