/*
 * Builds MyPfPresenter instances for Dagger, taking a SysApi from the held provider on each get,
 * so every call yields a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPfPresenter_Factory implements Factory<MyPfPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public MyPfPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public MyPfPresenter get() {
    return new MyPfPresenter(sysApiProvider.get());
  }

  public static MyPfPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new MyPfPresenter_Factory(sysApiProvider);
  }
}
