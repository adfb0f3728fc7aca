/*
 * Builds a KLTabPresenter for Dagger, taking the SysApi from the provider each time get is called.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KLTabPresenter_Factory implements Factory<KLTabPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public KLTabPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public KLTabPresenter get() {
    // Each get call creates a new presenter; no instance is cached here.
    return new KLTabPresenter(sysApiProvider.get());
  }

  public static KLTabPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new KLTabPresenter_Factory(sysApiProvider);
  }
}
