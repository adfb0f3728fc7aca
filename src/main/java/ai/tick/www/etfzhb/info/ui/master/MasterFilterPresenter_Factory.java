/*
 * Builds MasterFilterPresenter instances for Dagger. It holds one provider per constructor
 * dependency, and each get asks both providers for their value and passes them to the presenter's
 * constructor. create is a static shorthand for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterFilterPresenter_Factory implements Factory<MasterFilterPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public MasterFilterPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public MasterFilterPresenter get() {
    return new MasterFilterPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static MasterFilterPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new MasterFilterPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
