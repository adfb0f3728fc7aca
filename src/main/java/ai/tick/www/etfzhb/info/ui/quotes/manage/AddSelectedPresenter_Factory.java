/*
 * Builds a new AddSelectedPresenter on every get, passing in the SysApi that the provider returns
 * at that moment; create wraps a provider in a factory.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSelectedPresenter_Factory implements Factory<AddSelectedPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public AddSelectedPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public AddSelectedPresenter get() {
    return new AddSelectedPresenter(sysApiProvider.get());
  }

  public static AddSelectedPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new AddSelectedPresenter_Factory(sysApiProvider);
  }
}
