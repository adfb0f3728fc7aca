/*
 * Builds a new MainRecPfPresenter on each get call, taking the SysApi from its provider at that
 * moment.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRecPfPresenter_Factory implements Factory<MainRecPfPresenter> {
  private final Provider<SysApi> mSysApiProvider;

  public MainRecPfPresenter_Factory(Provider<SysApi> mSysApiProvider) {
    this.mSysApiProvider = mSysApiProvider;
  }

  @Override
  public MainRecPfPresenter get() {
    return new MainRecPfPresenter(mSysApiProvider.get());
  }

  public static MainRecPfPresenter_Factory create(Provider<SysApi> mSysApiProvider) {
    return new MainRecPfPresenter_Factory(mSysApiProvider);
  }
}
