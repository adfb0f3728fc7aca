/*
 * Builds SearchStaPresenter instances for injection. It asks the SysApi provider for a dependency
 * on every get call, so each presenter gets whatever the provider supplies at that moment.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStaPresenter_Factory implements Factory<SearchStaPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public SearchStaPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public SearchStaPresenter get() {
    return new SearchStaPresenter(sysApiProvider.get());
  }

  /**
   * Static entry point that wraps a provider in a new factory.
   */
  public static SearchStaPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new SearchStaPresenter_Factory(sysApiProvider);
  }
}
