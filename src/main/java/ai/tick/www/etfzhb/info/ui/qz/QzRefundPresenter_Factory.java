/*
 * Creates QzRefundPresenter instances for Dagger. Each get call builds a new presenter with the
 * SysApi taken from the provider at that moment, and create wraps a provider in a factory.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzRefundPresenter_Factory implements Factory<QzRefundPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzRefundPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzRefundPresenter get() {
    return new QzRefundPresenter(sysApiProvider.get());
  }

  public static QzRefundPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzRefundPresenter_Factory(sysApiProvider);
  }
}
