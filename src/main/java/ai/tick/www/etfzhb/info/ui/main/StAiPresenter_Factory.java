/*
 * Creates a new StAiPresenter on each get call, with whatever SysApi the provider supplies at that
 * time. The static create method is an alternative to calling the constructor.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StAiPresenter_Factory implements Factory<StAiPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public StAiPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public StAiPresenter get() {
    return new StAiPresenter(sysApiProvider.get());
  }

  public static StAiPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new StAiPresenter_Factory(sysApiProvider);
  }
}
