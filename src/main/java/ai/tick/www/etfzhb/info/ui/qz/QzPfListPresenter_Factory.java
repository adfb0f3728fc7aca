/*
 * Creates a QzPfListPresenter for the injector, taking a SysApi from the stored provider on every
 * get call, so each get returns a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzPfListPresenter_Factory implements Factory<QzPfListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzPfListPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzPfListPresenter get() {
    return new QzPfListPresenter(sysApiProvider.get());
  }

  public static QzPfListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzPfListPresenter_Factory(sysApiProvider);
  }
}
