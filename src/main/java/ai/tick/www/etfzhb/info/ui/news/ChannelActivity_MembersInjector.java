/*
 * Injects ChannelActivity's two dependencies. mPresenter is set through
 * BaseActivity_MembersInjector, and followPresenter is assigned straight to the activity's
 * package-visible field. Each injectMembers call takes one get() from each Provider.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelActivity_MembersInjector implements MembersInjector<ChannelActivity> {
  private final Provider<ChannelPresenter> mPresenterProvider;

  private final Provider<FollowPresenter> followPresenterProvider;

  public ChannelActivity_MembersInjector(Provider<ChannelPresenter> mPresenterProvider,
      Provider<FollowPresenter> followPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<ChannelActivity> create(
      Provider<ChannelPresenter> mPresenterProvider,
      Provider<FollowPresenter> followPresenterProvider) {
    return new ChannelActivity_MembersInjector(mPresenterProvider, followPresenterProvider);
  }

  @Override
  public void injectMembers(ChannelActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  /**
   * Can assign the field directly because followPresenter in ChannelActivity is package-private
   * and this class is in the same package.
   */
  public static void injectFollowPresenter(ChannelActivity instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
