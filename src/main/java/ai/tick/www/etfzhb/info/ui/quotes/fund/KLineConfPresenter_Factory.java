/*
 * Builds a KLineConfPresenter for Dagger, getting its SysApi from the stored provider each time
 * get is called.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KLineConfPresenter_Factory implements Factory<KLineConfPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public KLineConfPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public KLineConfPresenter get() {
    // A new presenter on each call; nothing is cached here.
    return new KLineConfPresenter(sysApiProvider.get());
  }

  public static KLineConfPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new KLineConfPresenter_Factory(sysApiProvider);
  }
}
