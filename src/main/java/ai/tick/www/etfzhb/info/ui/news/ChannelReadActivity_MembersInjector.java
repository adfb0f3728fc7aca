/*
 * Fills both presenters of a ChannelReadActivity. The reading presenter is stored through the base
 * activity's injector, and the follow presenter is stored through a static setter on this class.
 * Each comes from its own provider and is fetched again for every instance injected.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelReadActivity_MembersInjector implements MembersInjector<ChannelReadActivity> {
  private final Provider<ReadPresenter> mPresenterProvider;

  private final Provider<FollowPresenter> followPresenterProvider;

  public ChannelReadActivity_MembersInjector(Provider<ReadPresenter> mPresenterProvider,
      Provider<FollowPresenter> followPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<ChannelReadActivity> create(
      Provider<ReadPresenter> mPresenterProvider,
      Provider<FollowPresenter> followPresenterProvider) {
    return new ChannelReadActivity_MembersInjector(mPresenterProvider, followPresenterProvider);
  }

  @Override
  public void injectMembers(ChannelReadActivity instance) {
    // The base field is set first and then the follow presenter; the two providers are
    // independent, so this order only decides which get runs first.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  /**
   * Static, so the follow presenter can be set on an activity without building this injector.
   */
  public static void injectFollowPresenter(ChannelReadActivity instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
