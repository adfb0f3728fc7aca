/*
 * Builds QzSetPFPresenter for injection: each get call constructs a new presenter with the SysApi
 * the provider returns at that moment, and create only wraps the provider.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzSetPFPresenter_Factory implements Factory<QzSetPFPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzSetPFPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzSetPFPresenter get() {
    // A new presenter is built on every call; this factory keeps no cached instance.
    return new QzSetPFPresenter(sysApiProvider.get());
  }

  public static QzSetPFPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzSetPFPresenter_Factory(sysApiProvider);
  }
}
