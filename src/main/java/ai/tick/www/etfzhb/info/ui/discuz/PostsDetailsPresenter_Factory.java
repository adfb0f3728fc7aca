/*
 * Builds PostsDetailsPresenter for Dagger. Each get() takes a DiscuzApi from the provider and
 * returns a new presenter. create only wraps the provider, so nothing is fetched until get runs.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.net.DiscuzApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostsDetailsPresenter_Factory implements Factory<PostsDetailsPresenter> {
  private final Provider<DiscuzApi> discuzApiProvider;

  public PostsDetailsPresenter_Factory(Provider<DiscuzApi> discuzApiProvider) {
    this.discuzApiProvider = discuzApiProvider;
  }

  @Override
  public PostsDetailsPresenter get() {
    return new PostsDetailsPresenter(discuzApiProvider.get());
  }

  public static PostsDetailsPresenter_Factory create(Provider<DiscuzApi> discuzApiProvider) {
    return new PostsDetailsPresenter_Factory(discuzApiProvider);
  }
}
