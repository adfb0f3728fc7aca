/*
 * Dagger factory that builds a new MainSectorPresenter on each get call, taking a SysApi from its
 * provider at that moment. create wraps a given provider.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainSectorPresenter_Factory implements Factory<MainSectorPresenter> {
  private final Provider<SysApi> mSysApiProvider;

  public MainSectorPresenter_Factory(Provider<SysApi> mSysApiProvider) {
    this.mSysApiProvider = mSysApiProvider;
  }

  @Override
  public MainSectorPresenter get() {
    return new MainSectorPresenter(mSysApiProvider.get());
  }

  public static MainSectorPresenter_Factory create(Provider<SysApi> mSysApiProvider) {
    return new MainSectorPresenter_Factory(mSysApiProvider);
  }
}
