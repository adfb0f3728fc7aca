/*
 * Fills in a BackTestM6ConfigActivity's injected members. Each injectMembers call pulls a value
 * from the presenter provider and passes it to the base activity injector's injectMPresenter.
 * create does the same work as the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestM6ConfigActivity_MembersInjector implements
        MembersInjector<BackTestM6ConfigActivity> {
    private final Provider<BackTestM6ConfigPresenter> mPresenterProvider;

    public BackTestM6ConfigActivity_MembersInjector(
            Provider<BackTestM6ConfigPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BackTestM6ConfigActivity> create(
            Provider<BackTestM6ConfigPresenter> mPresenterProvider) {
        return new BackTestM6ConfigActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BackTestM6ConfigActivity instance) {
        // The provider is asked again on each call, so whether activities share a presenter
        // depends on the provider it was given.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
