/*
 * Dagger factory that builds a new ModifyThreadPresenter on each get call. It asks its provider
 * for the DiscuzApi at that moment, not when the factory is created.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.net.DiscuzApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyThreadPresenter_Factory
    implements Factory<ModifyThreadPresenter> {
  private final Provider<DiscuzApi> discuzApiProvider;

  public ModifyThreadPresenter_Factory(Provider<DiscuzApi> discuzApiProvider) {
    this.discuzApiProvider = discuzApiProvider;
  }

  @Override
  public ModifyThreadPresenter get() {
    return new ModifyThreadPresenter(discuzApiProvider.get());
  }

  /**
   * Static entry point that wraps a provider in a new factory.
   */
  public static ModifyThreadPresenter_Factory create(
      Provider<DiscuzApi> discuzApiProvider) {
    return new ModifyThreadPresenter_Factory(discuzApiProvider);
  }
}
