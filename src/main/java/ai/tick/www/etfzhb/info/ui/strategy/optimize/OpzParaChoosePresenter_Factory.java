/*
 * Builds the list presenter on demand. Each get call takes a SysApi from the provider and
 * constructs a new OpzParaChoosePresenter, so each call returns a separate instance.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpzParaChoosePresenter_Factory implements Factory<OpzParaChoosePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public OpzParaChoosePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public OpzParaChoosePresenter get() {
    return new OpzParaChoosePresenter(sysApiProvider.get());
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static OpzParaChoosePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new OpzParaChoosePresenter_Factory(sysApiProvider);
  }
}
