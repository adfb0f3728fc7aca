/*
 * Dagger factory for QuotesMKPresenter. On each get() it takes a fresh value from each of the
 * three providers and passes them to the constructor in the order JsonApi, SysApi, ExApi. The
 * static create method only wraps the constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotesMKPresenter_Factory implements Factory<QuotesMKPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<ExApi> exApiProvider;

  public QuotesMKPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.exApiProvider = exApiProvider;
  }

  @Override
  public QuotesMKPresenter get() {
    // The argument order must match the presenter's constructor, not the order the fields are
    // declared in.
    return new QuotesMKPresenter(jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
  }

  public static QuotesMKPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<SysApi> sysApiProvider,
      Provider<ExApi> exApiProvider) {
    return new QuotesMKPresenter_Factory(jsonApiProvider, sysApiProvider, exApiProvider);
  }
}
