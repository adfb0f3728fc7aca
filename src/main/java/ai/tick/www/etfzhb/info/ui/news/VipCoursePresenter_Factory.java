/*
 * Builds a new VipCoursePresenter on each get call, using the NewsApi that the provider gives.
 * create is a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipCoursePresenter_Factory implements Factory<VipCoursePresenter> {
  private final Provider<NewsApi> mNewsApiProvider;

  public VipCoursePresenter_Factory(Provider<NewsApi> mNewsApiProvider) {
    this.mNewsApiProvider = mNewsApiProvider;
  }

  @Override
  public VipCoursePresenter get() {
    return new VipCoursePresenter(mNewsApiProvider.get());
  }

  public static VipCoursePresenter_Factory create(Provider<NewsApi> mNewsApiProvider) {
    return new VipCoursePresenter_Factory(mNewsApiProvider);
  }
}
