/*
 * Sets MyFollowlAdapter's followPresenter field from a Provider, taking a value from the provider
 * on each injectMembers call. The static injectFollowPresenter assigns the field directly, which
 * works because the field is package-private and this class is in the same package.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFollowlAdapter_MembersInjector implements MembersInjector<MyFollowlAdapter> {
    private final Provider<FollowPresenter> followPresenterProvider;

    public MyFollowlAdapter_MembersInjector(Provider<FollowPresenter> followPresenterProvider) {
        this.followPresenterProvider = followPresenterProvider;
    }

    public static MembersInjector<MyFollowlAdapter> create(
            Provider<FollowPresenter> followPresenterProvider) {
        return new MyFollowlAdapter_MembersInjector(followPresenterProvider);
    }

    @Override
    public void injectMembers(MyFollowlAdapter instance) {
        injectFollowPresenter(instance, followPresenterProvider.get());
    }

    public static void injectFollowPresenter(
            MyFollowlAdapter instance, FollowPresenter followPresenter) {
        instance.followPresenter = followPresenter;
    }
}
