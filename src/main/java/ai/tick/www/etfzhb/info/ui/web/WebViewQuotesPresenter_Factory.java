/*
 * Builds the web quotes presenter for injection. Each get call takes a SysApi from the provider
 * and passes it to a new presenter, so no presenter is reused by this factory.
 */
package ai.tick.www.etfzhb.info.ui.web;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewQuotesPresenter_Factory implements Factory<WebViewQuotesPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public WebViewQuotesPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public WebViewQuotesPresenter get() {
    // A new presenter is constructed on every call, with whatever SysApi the provider returns at
    // that moment.
    return new WebViewQuotesPresenter(sysApiProvider.get());
  }

  public static WebViewQuotesPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new WebViewQuotesPresenter_Factory(sysApiProvider);
  }
}
