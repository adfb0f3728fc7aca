/*
 * Sets the presenter on a CourseActivity: injectMembers fetches a presenter from the provider and
 * hands it to the base activity's presenter injector, and create wraps a provider in the same way
 * the constructor does.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseActivity_MembersInjector implements MembersInjector<CourseActivity> {
  private final Provider<CoursePresenter> mPresenterProvider;

  public CourseActivity_MembersInjector(Provider<CoursePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseActivity> create(
      Provider<CoursePresenter> mPresenterProvider) {
    return new CourseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
