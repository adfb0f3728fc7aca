/*
 * Creates QzSetStaPresenter instances for Dagger. Each get call takes a SysApi from the held
 * provider and builds a new presenter with it.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzSetStaPresenter_Factory implements Factory<QzSetStaPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzSetStaPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzSetStaPresenter get() {
    return new QzSetStaPresenter(sysApiProvider.get());
  }

  public static QzSetStaPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzSetStaPresenter_Factory(sysApiProvider);
  }
}
