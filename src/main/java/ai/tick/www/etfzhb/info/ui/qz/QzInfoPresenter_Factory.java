/*
 * Dagger factory that creates a new QzInfoPresenter on each get call, taking the SysApi from its
 * provider at that time; create only wraps the provider.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzInfoPresenter_Factory implements Factory<QzInfoPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzInfoPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzInfoPresenter get() {
    return new QzInfoPresenter(sysApiProvider.get());
  }

  public static QzInfoPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzInfoPresenter_Factory(sysApiProvider);
  }
}
