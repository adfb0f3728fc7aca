/*
 * Builds BackTestM1ConfigPresenter objects for Dagger from two providers. get constructs a new
 * presenter on every call, passing whatever the SysApi and StyApi providers return at that moment.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestM1ConfigPresenter_Factory implements Factory<BackTestM1ConfigPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public BackTestM1ConfigPresenter_Factory(
      Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public BackTestM1ConfigPresenter get() {
    return new BackTestM1ConfigPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Static shortcut to the constructor that keeps both providers.
   */
  public static BackTestM1ConfigPresenter_Factory create(
      Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new BackTestM1ConfigPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
