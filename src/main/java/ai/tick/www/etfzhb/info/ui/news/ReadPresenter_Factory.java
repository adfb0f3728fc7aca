/*
 * Creates a new `ReadPresenter` on every `get()`, fetching the `NewsApi` from its provider at that
 * moment.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadPresenter_Factory implements Factory<ReadPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public ReadPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public ReadPresenter get() {
    return new ReadPresenter(mNewsApiProvider.get());
  }

  /**
   * Holds only the provider. No presenter is built until `get()` is called.
   */
  public static ReadPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new ReadPresenter_Factory(mNewsApiProvider);
  }
}
