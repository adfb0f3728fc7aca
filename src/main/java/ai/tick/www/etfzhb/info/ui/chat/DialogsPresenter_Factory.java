/*
 * Dagger factory that builds a new DialogsPresenter on each get call, passing the SysApi taken
 * from the provider at that moment; create is a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogsPresenter_Factory implements Factory<DialogsPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public DialogsPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public DialogsPresenter get() {
    return new DialogsPresenter(sysApiProvider.get());
  }

  public static DialogsPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new DialogsPresenter_Factory(sysApiProvider);
  }
}
