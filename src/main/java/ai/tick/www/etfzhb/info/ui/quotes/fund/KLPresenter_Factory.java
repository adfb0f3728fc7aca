/*
 * Dagger factory for KLPresenter that takes the SysApi from its provider at each get call.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KLPresenter_Factory implements Factory<KLPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public KLPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public KLPresenter get() {
    // Each call builds a new presenter and takes a SysApi from the provider at that moment.
    return new KLPresenter(sysApiProvider.get());
  }

  public static KLPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new KLPresenter_Factory(sysApiProvider);
  }
}
