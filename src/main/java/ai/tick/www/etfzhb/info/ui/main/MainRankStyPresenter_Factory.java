/*
 * Supplies MainRankStyPresenter instances for dependency injection. get builds a new presenter on
 * each call from the SysApi the provider currently returns, and create wraps a provider in a new
 * factory.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRankStyPresenter_Factory implements Factory<MainRankStyPresenter> {
  private final Provider<SysApi> mSysApiProvider;

  public MainRankStyPresenter_Factory(Provider<SysApi> mSysApiProvider) {
    this.mSysApiProvider = mSysApiProvider;
  }

  @Override
  public MainRankStyPresenter get() {
    return new MainRankStyPresenter(mSysApiProvider.get());
  }

  public static MainRankStyPresenter_Factory create(Provider<SysApi> mSysApiProvider) {
    return new MainRankStyPresenter_Factory(mSysApiProvider);
  }
}
