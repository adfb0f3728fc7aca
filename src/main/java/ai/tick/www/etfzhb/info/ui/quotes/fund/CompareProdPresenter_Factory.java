/*
 * Dagger factory that builds a CompareProdPresenter with a SysApi taken from its provider; every
 * call to get creates a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompareProdPresenter_Factory implements Factory<CompareProdPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public CompareProdPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public CompareProdPresenter get() {
    return new CompareProdPresenter(sysApiProvider.get());
  }

  public static CompareProdPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new CompareProdPresenter_Factory(sysApiProvider);
  }
}
