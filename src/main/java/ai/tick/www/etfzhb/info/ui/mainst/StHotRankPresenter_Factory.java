/*
 * Dagger factory that builds a new StHotRankPresenter on each get call. It takes its SysApi from
 * the wrapped Provider at that moment rather than once at creation.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StHotRankPresenter_Factory implements Factory<StHotRankPresenter> {
  private final Provider<SysApi> mSysApiProvider;

  public StHotRankPresenter_Factory(Provider<SysApi> mSysApiProvider) {
    this.mSysApiProvider = mSysApiProvider;
  }

  @Override
  public StHotRankPresenter get() {
    return new StHotRankPresenter(mSysApiProvider.get());
  }

  public static StHotRankPresenter_Factory create(Provider<SysApi> mSysApiProvider) {
    return new StHotRankPresenter_Factory(mSysApiProvider);
  }
}
