/*
 * Dagger factory that builds a new MsgListPresenter on each get call, passing the SysApi taken
 * from the provider at that moment; create is a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgListPresenter_Factory implements Factory<MsgListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public MsgListPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public MsgListPresenter get() {
    return new MsgListPresenter(sysApiProvider.get());
  }

  public static MsgListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new MsgListPresenter_Factory(sysApiProvider);
  }
}
