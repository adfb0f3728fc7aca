/*
 * Creates presenters for injection. Each get() builds a new OpzGroupChoosePresenter with the
 * SysApi that the provider returns at that moment.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpzGroupChoosePresenter_Factory implements Factory<OpzGroupChoosePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public OpzGroupChoosePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public OpzGroupChoosePresenter get() {
    return new OpzGroupChoosePresenter(sysApiProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor.
   */
  public static OpzGroupChoosePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new OpzGroupChoosePresenter_Factory(sysApiProvider);
  }
}
