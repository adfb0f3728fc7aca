/*
 * Builds RotationTabPresenter instances for Dagger from a SysApi provider and a StyApi provider.
 * create only wraps the providers, and each get() draws from both and constructs a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RotationTabPresenter_Factory implements Factory<RotationTabPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public RotationTabPresenter_Factory(Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public RotationTabPresenter get() {
    // The providers are queried here and not in the constructor, so the dependencies are resolved
    // once for each presenter that is built.
    return new RotationTabPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static RotationTabPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new RotationTabPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
