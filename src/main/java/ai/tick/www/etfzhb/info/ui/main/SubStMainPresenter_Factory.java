/*
 * Dagger factory that builds a new SubStMainPresenter on every get(), taking a SysApi from its
 * provider at that moment.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubStMainPresenter_Factory implements Factory<SubStMainPresenter> {
  private final Provider<SysApi> mSysApiProvider;

  public SubStMainPresenter_Factory(Provider<SysApi> mSysApiProvider) {
    this.mSysApiProvider = mSysApiProvider;
  }

  @Override
  public SubStMainPresenter get() {
    return new SubStMainPresenter(mSysApiProvider.get());
  }

  public static SubStMainPresenter_Factory create(Provider<SysApi> mSysApiProvider) {
    return new SubStMainPresenter_Factory(mSysApiProvider);
  }
}
