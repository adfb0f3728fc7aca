/*
 * Fills the activity's injected fields. The base presenter is set through the `BaseActivity`
 * injector first, then `followPresenter` is set directly. Each `injectMembers` call asks both
 * providers for an instance again, so scoping depends on the providers.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNewsReadActivity_MembersInjector implements MembersInjector<PushNewsReadActivity> {
  private final Provider<BaseContract.BasePresenter> mPresenterProvider;

  private final Provider<FollowPresenter> followPresenterProvider;

  public PushNewsReadActivity_MembersInjector(Provider<BaseContract.BasePresenter> mPresenterProvider, Provider<FollowPresenter> followPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<PushNewsReadActivity> create(Provider<BaseContract.BasePresenter> mPresenterProvider, Provider<FollowPresenter> followPresenterProvider) {
    return new PushNewsReadActivity_MembersInjector(mPresenterProvider, followPresenterProvider);
  }

  @Override
  public void injectMembers(PushNewsReadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  /**
   * Static so callers can set the field without an injector instance. It writes the
   * package-private field directly.
   */
  public static void injectFollowPresenter(PushNewsReadActivity instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
