/*
 * Builds a CoursePresenter with a NewsApi taken from the provider, creating a new presenter on
 * every get call.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursePresenter_Factory implements Factory<CoursePresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public CoursePresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public CoursePresenter get() {
    return new CoursePresenter(mNewsApiProvider.get());
  }

  public static CoursePresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new CoursePresenter_Factory(mNewsApiProvider);
  }
}
