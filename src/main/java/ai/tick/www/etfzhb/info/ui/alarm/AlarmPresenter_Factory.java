/*
 * Dagger factory for AlarmPresenter: get builds a new presenter from the SysApi the provider
 * supplies, and create wraps a provider in a factory.
 */
package ai.tick.www.etfzhb.info.ui.alarm;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmPresenter_Factory implements Factory<AlarmPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public AlarmPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public AlarmPresenter get() {
    return new AlarmPresenter(sysApiProvider.get());
  }

  public static AlarmPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new AlarmPresenter_Factory(sysApiProvider);
  }
}
