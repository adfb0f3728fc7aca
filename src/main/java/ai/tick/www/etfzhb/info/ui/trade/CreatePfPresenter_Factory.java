/*
 * Factory for CreatePfPresenter. Each get() pulls a SysApi from the provider and constructs a
 * presenter with it; create wraps a provider in a new factory.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePfPresenter_Factory implements Factory<CreatePfPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public CreatePfPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public CreatePfPresenter get() {
    return new CreatePfPresenter(sysApiProvider.get());
  }

  public static CreatePfPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new CreatePfPresenter_Factory(sysApiProvider);
  }
}
