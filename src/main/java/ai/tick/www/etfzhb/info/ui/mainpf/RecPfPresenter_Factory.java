/*
 * Builds RecPfPresenter instances for dependency injection. Each get() call creates a new
 * presenter from whatever SysApi the provider returns at that moment.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecPfPresenter_Factory implements Factory<RecPfPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public RecPfPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public RecPfPresenter get() {
    return new RecPfPresenter(sysApiProvider.get());
  }

  /**
   * Static entry point that wraps a SysApi provider in a new factory.
   */
  public static RecPfPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new RecPfPresenter_Factory(sysApiProvider);
  }
}
