/*
 * Builds a portfolio search presenter for injection, pulling a SysApi from the stored provider on
 * every get call and passing it to the constructor; create is a static shortcut for the
 * constructor.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPFPresenter_Factory implements Factory<SearchPFPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public SearchPFPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public SearchPFPresenter get() {
    return new SearchPFPresenter(sysApiProvider.get());
  }

  public static SearchPFPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new SearchPFPresenter_Factory(sysApiProvider);
  }
}
