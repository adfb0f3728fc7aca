/*
 * Supplies RoScoreInfoPresenter instances for Dagger injection. Each get() builds a new presenter
 * with whatever SysApi the provider returns at that moment, and create() is the static way to
 * build the factory.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoScoreInfoPresenter_Factory implements Factory<RoScoreInfoPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public RoScoreInfoPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public RoScoreInfoPresenter get() {
    return new RoScoreInfoPresenter(sysApiProvider.get());
  }

  public static RoScoreInfoPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new RoScoreInfoPresenter_Factory(sysApiProvider);
  }
}
