/*
 * Fills `CourseReadActivity`'s injected fields. `injectMembers` first sets the base presenter
 * through `BaseActivity_MembersInjector`, then sets `followPresenter`; each value comes from its
 * own Provider at the moment of injection.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseReadActivity_MembersInjector
    implements MembersInjector<CourseReadActivity> {
  private final Provider<CourseReadPresenter> mPresenterProvider;

  private final Provider<FollowPresenter> followPresenterProvider;

  public CourseReadActivity_MembersInjector(Provider<CourseReadPresenter> mPresenterProvider,
      Provider<FollowPresenter> followPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<CourseReadActivity> create(
      Provider<CourseReadPresenter> mPresenterProvider,
      Provider<FollowPresenter> followPresenterProvider) {
    return new CourseReadActivity_MembersInjector(mPresenterProvider, followPresenterProvider);
  }

  @Override
  public void injectMembers(CourseReadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  public static void injectFollowPresenter(CourseReadActivity instance,
      FollowPresenter followPresenter) {
    // Assigning directly requires `followPresenter` to be non-private and this class to sit in the
    // same package.
    instance.followPresenter = followPresenter;
  }
}
