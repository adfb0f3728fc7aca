/*
 * Builds a new CodeFilterListPresenter on each get call, using a SysApi taken from the provider.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeFilterListPresenter_Factory implements Factory<CodeFilterListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public CodeFilterListPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public CodeFilterListPresenter get() {
    return new CodeFilterListPresenter(sysApiProvider.get());
  }

  public static CodeFilterListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new CodeFilterListPresenter_Factory(sysApiProvider);
  }
}
