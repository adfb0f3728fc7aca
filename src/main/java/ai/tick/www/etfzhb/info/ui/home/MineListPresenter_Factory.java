/*
 * Builds MineListPresenter instances for Dagger from providers of SysApi and JsonApi. Each get
 * call asks both providers again and returns a new presenter, so any sharing of the APIs depends
 * on how the providers are scoped. create is a static shortcut to the constructor.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineListPresenter_Factory implements Factory<MineListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public MineListPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<JsonApi> jsonApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public MineListPresenter get() {
    return new MineListPresenter(sysApiProvider.get(), jsonApiProvider.get());
  }

  public static MineListPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<JsonApi> jsonApiProvider) {
    return new MineListPresenter_Factory(sysApiProvider, jsonApiProvider);
  }
}
