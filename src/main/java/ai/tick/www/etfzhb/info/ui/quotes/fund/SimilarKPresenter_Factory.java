/*
 * Dagger factory that builds SimilarKPresenter, querying the SysApi provider each time get is
 * called.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimilarKPresenter_Factory implements Factory<SimilarKPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public SimilarKPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public SimilarKPresenter get() {
    // Each call returns a new presenter instance.
    return new SimilarKPresenter(sysApiProvider.get());
  }

  public static SimilarKPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new SimilarKPresenter_Factory(sysApiProvider);
  }
}
