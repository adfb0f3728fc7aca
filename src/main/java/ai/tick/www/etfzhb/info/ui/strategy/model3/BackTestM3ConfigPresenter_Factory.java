/*
 * Builds back-test configuration presenters for dependency injection. get asks each of the two
 * stored providers for its API client and constructs a new presenter from them.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestM3ConfigPresenter_Factory implements Factory<BackTestM3ConfigPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public BackTestM3ConfigPresenter_Factory(
      Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {

    this.sysApiProvider = sysApiProvider;

    this.styApiProvider = styApiProvider;


  }

  @Override
  public BackTestM3ConfigPresenter get() {
    // A new presenter is created on every get call, so any sharing of instances must come from the
    // scope applied around this factory.
    return new BackTestM3ConfigPresenter(
        sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static BackTestM3ConfigPresenter_Factory create(
      Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {

    return new BackTestM3ConfigPresenter_Factory(
        sysApiProvider, styApiProvider);
  }

}
