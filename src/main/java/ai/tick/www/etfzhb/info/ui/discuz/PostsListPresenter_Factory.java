/*
 * Creates a PostsListPresenter with the DiscuzApi taken from its provider. Each get call reads the
 * provider and builds a new presenter. create is a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.net.DiscuzApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostsListPresenter_Factory implements Factory<PostsListPresenter> {
  private final Provider<DiscuzApi> discuzApiProvider;

  public PostsListPresenter_Factory(Provider<DiscuzApi> discuzApiProvider) {
    this.discuzApiProvider = discuzApiProvider;
  }

  @Override
  public PostsListPresenter get() {
    return new PostsListPresenter(discuzApiProvider.get());
  }

  public static PostsListPresenter_Factory create(Provider<DiscuzApi> discuzApiProvider) {
    return new PostsListPresenter_Factory(discuzApiProvider);
  }
}
