/*
 * Builds UserIndAddPresenter for Dagger. On each get() it pulls a SysApi and a StyApi from their
 * providers and passes them to the injected constructor, so every get() returns a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserIndAddPresenter_Factory implements Factory<UserIndAddPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public UserIndAddPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public UserIndAddPresenter get() {
    return new UserIndAddPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Only stores the two providers; neither is called until get().
   */
  public static UserIndAddPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new UserIndAddPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
