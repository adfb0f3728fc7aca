/*
 * Gives a CourseListFragment its presenter: injectMembers takes a value from the provider and
 * hands it to the base fragment's presenter injector.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseListFragment_MembersInjector
    implements MembersInjector<CourseListFragment> {
  private final Provider<CoursePresenter> mPresenterProvider;

  public CourseListFragment_MembersInjector(Provider<CoursePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseListFragment> create(
      Provider<CoursePresenter> mPresenterProvider) {
    return new CourseListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseListFragment instance) {
    // The provider is asked on every call, so whether fragments share a presenter depends on that
    // provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
