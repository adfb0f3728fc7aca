/*
 * Creates a PubThreadPresenter with the DiscuzApi taken from its provider. Each get call reads the
 * provider and builds a new presenter. create is a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.net.DiscuzApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PubThreadPresenter_Factory implements Factory<PubThreadPresenter> {
  private final Provider<DiscuzApi> discuzApiProvider;

  public PubThreadPresenter_Factory(Provider<DiscuzApi> discuzApiProvider) {
    this.discuzApiProvider = discuzApiProvider;
  }

  @Override
  public PubThreadPresenter get() {
    return new PubThreadPresenter(discuzApiProvider.get());
  }

  public static PubThreadPresenter_Factory create(Provider<DiscuzApi> discuzApiProvider) {
    return new PubThreadPresenter_Factory(discuzApiProvider);
  }
}
