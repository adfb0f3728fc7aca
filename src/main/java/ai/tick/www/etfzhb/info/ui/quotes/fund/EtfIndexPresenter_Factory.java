/*
 * Creates an EtfIndexPresenter from three Providers, pulling each dependency afresh on every get
 * call. The argument order jsonApi, sysApi, exApi matches the presenter's constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EtfIndexPresenter_Factory implements Factory<EtfIndexPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public EtfIndexPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public EtfIndexPresenter get() {
    // Returns a new presenter on each call; no instance is cached here.
    return new EtfIndexPresenter(jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
  }

  public static EtfIndexPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
    return new EtfIndexPresenter_Factory(jsonApiProvider, sysApiProvider, exApiProvider);
  }
}
