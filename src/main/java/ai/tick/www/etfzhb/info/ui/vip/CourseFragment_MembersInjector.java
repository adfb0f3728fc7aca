/*
 * Injects CourseFragment's presenter. Each injectMembers call takes a VipZonePresenter from the
 * provider and passes it to BaseFragment_MembersInjector, which sets the mPresenter field declared
 * in BaseFragment.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<VipZonePresenter> mPresenterProvider;

  public CourseFragment_MembersInjector(Provider<VipZonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseFragment> create(
      Provider<VipZonePresenter> mPresenterProvider) {
    return new CourseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
