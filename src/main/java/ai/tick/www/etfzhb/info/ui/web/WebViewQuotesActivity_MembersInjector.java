/*
 * Injects the web quotes presenter into the activity. Each injection takes one presenter from the
 * provider and hands it to the base activity injector, which stores it in the activity's
 * mPresenter field. The activity's initInjector asks its component to inject it.
 */
package ai.tick.www.etfzhb.info.ui.web;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewQuotesActivity_MembersInjector
    implements MembersInjector<WebViewQuotesActivity> {
  private final Provider<WebViewQuotesPresenter> mPresenterProvider;

  public WebViewQuotesActivity_MembersInjector(
      Provider<WebViewQuotesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Wraps the provider in a new injector; the provider is not queried until injectMembers runs.
   */
  public static MembersInjector<WebViewQuotesActivity> create(
      Provider<WebViewQuotesPresenter> mPresenterProvider) {
    return new WebViewQuotesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebViewQuotesActivity instance) {
    // Every call asks the provider again, so repeated injections get whatever instance the
    // provider yields each time.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
