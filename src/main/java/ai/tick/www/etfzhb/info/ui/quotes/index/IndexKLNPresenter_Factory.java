/*
 * Dagger factory that builds an IndexKLNPresenter from the SysApi provider.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexKLNPresenter_Factory implements Factory<IndexKLNPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public IndexKLNPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public IndexKLNPresenter get() {
    // Each call creates a new presenter with the SysApi the provider supplies.
    return new IndexKLNPresenter(sysApiProvider.get());
  }

  public static IndexKLNPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new IndexKLNPresenter_Factory(sysApiProvider);
  }
}
