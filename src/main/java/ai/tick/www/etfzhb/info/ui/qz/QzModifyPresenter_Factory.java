/*
 * Creates a QzModifyPresenter for the injector, taking a SysApi from the stored provider on every
 * get call, so each get returns a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzModifyPresenter_Factory implements Factory<QzModifyPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzModifyPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzModifyPresenter get() {
    return new QzModifyPresenter(sysApiProvider.get());
  }

  /**
   * Wraps the provider without calling it.
   */
  public static QzModifyPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzModifyPresenter_Factory(sysApiProvider);
  }
}
