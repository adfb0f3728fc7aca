/*
 * Creates QzStListPresenter instances for Dagger. Each get call takes a SysApi from the held
 * provider and builds a new presenter with it.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzStListPresenter_Factory implements Factory<QzStListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzStListPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzStListPresenter get() {
    return new QzStListPresenter(sysApiProvider.get());
  }

  public static QzStListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzStListPresenter_Factory(sysApiProvider);
  }
}
