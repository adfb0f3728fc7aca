/*
 * Supplies `CourseReadPresenter` instances for injection: `create` wraps a NewsApi provider, and
 * each `get` builds a presenter from it.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseReadPresenter_Factory implements Factory<CourseReadPresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public CourseReadPresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public CourseReadPresenter get() {
    // Every call builds a new presenter with the NewsApi the provider returns at that moment.
    return new CourseReadPresenter(mNewsApiProvider.get());
  }

  public static CourseReadPresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new CourseReadPresenter_Factory(mNewsApiProvider);
  }
}
