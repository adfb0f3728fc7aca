/*
 * Supplies QzMinePresenter to Dagger: get() builds a new presenter on each call with the SysApi
 * taken from the provider, and create() wraps a provider in a factory.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzMinePresenter_Factory implements Factory<QzMinePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzMinePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzMinePresenter get() {
    return new QzMinePresenter(sysApiProvider.get());
  }

  public static QzMinePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzMinePresenter_Factory(sysApiProvider);
  }
}
