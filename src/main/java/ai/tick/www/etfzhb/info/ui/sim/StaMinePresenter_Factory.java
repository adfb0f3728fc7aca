/*
 * Creates a new StaMinePresenter on each get() call, taking SysApi from the provider at that
 * moment. create is the static entry point that wraps a provider in this factory.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaMinePresenter_Factory implements Factory<StaMinePresenter> {
  private final Provider<SysApi> sysApiProvider;

  public StaMinePresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public StaMinePresenter get() {
    return new StaMinePresenter(sysApiProvider.get());
  }

  public static StaMinePresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new StaMinePresenter_Factory(sysApiProvider);
  }
}
