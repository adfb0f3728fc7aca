/*
 * Makes a new PfMyFollowPresenter on every get, taking the SysApi from the wrapped provider at
 * that moment; create is the static way to wrap the provider.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PfMyFollowPresenter_Factory implements Factory<PfMyFollowPresenter> {
  private final Provider<SysApi> mSysApiProvider;

  public PfMyFollowPresenter_Factory(Provider<SysApi> mSysApiProvider) {
    this.mSysApiProvider = mSysApiProvider;
  }

  @Override
  public PfMyFollowPresenter get() {
    return new PfMyFollowPresenter(mSysApiProvider.get());
  }

  public static PfMyFollowPresenter_Factory create(Provider<SysApi> mSysApiProvider) {
    return new PfMyFollowPresenter_Factory(mSysApiProvider);
  }
}
