/*
 * Builds a FilterListPresenter for injection. Each get call takes a SysApi from the provider and
 * returns a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.filter;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterListPresenter_Factory implements Factory<FilterListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public FilterListPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public FilterListPresenter get() {
    return new FilterListPresenter(sysApiProvider.get());
  }

  public static FilterListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new FilterListPresenter_Factory(sysApiProvider);
  }
}
