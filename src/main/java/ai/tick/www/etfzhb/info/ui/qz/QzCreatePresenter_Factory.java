/*
 * Dagger factory that builds a new QzCreatePresenter on each get call, taking a SysApi from the
 * provider at that moment. create only wraps the provider, and no presenter exists until get runs.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzCreatePresenter_Factory implements Factory<QzCreatePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzCreatePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzCreatePresenter get() {
    return new QzCreatePresenter(sysApiProvider.get());
  }

  public static QzCreatePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzCreatePresenter_Factory(sysApiProvider);
  }
}
