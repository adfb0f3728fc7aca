/*
 * A Dagger Factory for ThreadListPresenter. Each call to get builds a new presenter with a
 * DiscuzApi taken from the provider at that moment.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.net.DiscuzApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadListPresenter_Factory implements Factory<ThreadListPresenter> {
  private final Provider<DiscuzApi> discuzApiProvider;

  public ThreadListPresenter_Factory(Provider<DiscuzApi> discuzApiProvider) {
    this.discuzApiProvider = discuzApiProvider;
  }

  @Override
  public ThreadListPresenter get() {
    // Nothing is cached here, so every get returns a separate presenter instance.
    return new ThreadListPresenter(discuzApiProvider.get());
  }

  public static ThreadListPresenter_Factory create(Provider<DiscuzApi> discuzApiProvider) {
    return new ThreadListPresenter_Factory(discuzApiProvider);
  }
}
