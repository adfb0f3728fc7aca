/*
 * Injects VipCourseActivity's presenter for Dagger. Each injectMembers call takes a
 * VipCoursePresenter from the provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which stores it on the activity.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipCourseActivity_MembersInjector implements MembersInjector<VipCourseActivity> {
  private final Provider<VipCoursePresenter> mPresenterProvider;

  public VipCourseActivity_MembersInjector(Provider<VipCoursePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipCourseActivity> create(
      Provider<VipCoursePresenter> mPresenterProvider) {
    return new VipCourseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipCourseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
