/*
 * Builds CompareProdSCPresenter instances for injection: each get() takes a SysApi from the
 * provider and constructs a new presenter with it, and create() wraps a provider in a new factory.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompareProdSCPresenter_Factory
    implements Factory<CompareProdSCPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public CompareProdSCPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public CompareProdSCPresenter get() {
    return new CompareProdSCPresenter(sysApiProvider.get());
  }

  public static CompareProdSCPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new CompareProdSCPresenter_Factory(sysApiProvider);
  }
}
