/*
 * Builds CorrListPresenter instances for injection. It holds the two API providers given to the
 * constructor or to create, and each get call pulls a SysApi and an ExApi from them.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CorrListPresenter_Factory implements Factory<CorrListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public CorrListPresenter_Factory(Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public CorrListPresenter get() {
    // A new presenter is built on every call; this factory keeps no instance.
    return new CorrListPresenter(sysApiProvider.get(), exApiProvider.get());
  }

  public static CorrListPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    return new CorrListPresenter_Factory(sysApiProvider, exApiProvider);
  }
}
