/*
 * Supplies presenters for injection: each get() takes a SysApi from the provider and passes it to
 * the presenter's constructor, and create() wraps a provider in a new factory.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexConstituentSCPresenter_Factory implements Factory<IndexConstituentSCPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public IndexConstituentSCPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public IndexConstituentSCPresenter get() {
    return new IndexConstituentSCPresenter(sysApiProvider.get());
  }

  public static IndexConstituentSCPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new IndexConstituentSCPresenter_Factory(sysApiProvider);
  }
}
