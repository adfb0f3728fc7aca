/*
 * Gives MyFollowActivity its presenter. Each injectMembers call takes a MyFollowPresenter from the
 * provider and stores it through the base activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFollowActivity_MembersInjector implements MembersInjector<MyFollowActivity> {
  private final Provider<MyFollowPresenter> mPresenterProvider;

  public MyFollowActivity_MembersInjector(Provider<MyFollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFollowActivity> create(
      Provider<MyFollowPresenter> mPresenterProvider) {
    return new MyFollowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFollowActivity instance) {
    // The presenter field belongs to BaseActivity, so it is set by that class's injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
