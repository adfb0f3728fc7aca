/*
 * Creates IndexPresenter for dependency injection. Each get() reads a SysApi from the provider and
 * builds a new presenter with it, and create wraps a provider in a new factory.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexPresenter_Factory implements Factory<IndexPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public IndexPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public IndexPresenter get() {
    return new IndexPresenter(sysApiProvider.get());
  }

  public static IndexPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new IndexPresenter_Factory(sysApiProvider);
  }
}
