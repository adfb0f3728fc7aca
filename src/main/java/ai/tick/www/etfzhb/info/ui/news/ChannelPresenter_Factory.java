/*
 * Builds a ChannelPresenter from a NewsApi supplier. It calls the supplier again on every get, so
 * each call creates a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelPresenter_Factory implements Factory<ChannelPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public ChannelPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public ChannelPresenter get() {
    return new ChannelPresenter(mNewsApiProvider.get());
  }

  public static ChannelPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new ChannelPresenter_Factory(mNewsApiProvider);
  }
}
