/*
 * Injects a UserOptActivity by taking a UserOpPresenter from the provider and passing it to the
 * base activity's presenter injector. Every injection gets whatever the provider returns at that
 * moment, and create is a static shortcut to the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserOptActivity_MembersInjector implements MembersInjector<UserOptActivity> {
    private final Provider<UserOpPresenter> mPresenterProvider;

    public UserOptActivity_MembersInjector(Provider<UserOpPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserOptActivity> create(
            Provider<UserOpPresenter> mPresenterProvider) {
        return new UserOptActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserOptActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
