/*
 * Builds a new MainNewsPresenter on every get call, taking the NewsApi from the provider at that
 * moment. The static create method wraps a provider into a factory.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainNewsPresenter_Factory implements Factory<MainNewsPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public MainNewsPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public MainNewsPresenter get() {
    return new MainNewsPresenter(mNewsApiProvider.get());
  }

  public static MainNewsPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new MainNewsPresenter_Factory(mNewsApiProvider);
  }

}
