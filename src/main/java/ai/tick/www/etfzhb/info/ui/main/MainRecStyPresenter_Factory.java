/*
 * Builds a new MainRecStyPresenter on each get call, taking the SysApi from its provider at that
 * moment.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRecStyPresenter_Factory implements Factory<MainRecStyPresenter> {
  private final Provider<SysApi> mSysApiProvider;

  public MainRecStyPresenter_Factory(Provider<SysApi> mSysApiProvider) {
    this.mSysApiProvider = mSysApiProvider;
  }

  @Override
  public MainRecStyPresenter get() {
    return new MainRecStyPresenter(mSysApiProvider.get());
  }

  public static MainRecStyPresenter_Factory create(Provider<SysApi> mSysApiProvider) {
    return new MainRecStyPresenter_Factory(mSysApiProvider);
  }
}
