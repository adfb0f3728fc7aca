/*
 * Fills App's package-private appPresenter field from the Provider, with one get() per
 * injectMembers call. App.onCreate calls getBonusDesc and getStartAd on that field right after
 * injection, so injection must run before those calls.
 */
package ai.tick.www.etfzhb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AppPresenter> appPresenterProvider;

  public App_MembersInjector(Provider<AppPresenter> appPresenterProvider) {
    this.appPresenterProvider = appPresenterProvider;
  }

  public static MembersInjector<App> create(Provider<AppPresenter> appPresenterProvider) {
    return new App_MembersInjector(appPresenterProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectAppPresenter(instance, appPresenterProvider.get());
  }

  public static void injectAppPresenter(App instance, AppPresenter appPresenter) {
    instance.appPresenter = appPresenter;
  }
}
