/*
 * Supplies StrategyM3ViewActivity with its presenter. Each injectMembers call takes a
 * BackTestM3ConfigPresenter from the provider and hands it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyM3ViewActivity_MembersInjector implements MembersInjector<StrategyM3ViewActivity> {

    private final Provider<BackTestM3ConfigPresenter> mPresenterProvider;

    public StrategyM3ViewActivity_MembersInjector(Provider<BackTestM3ConfigPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<StrategyM3ViewActivity> create(Provider<BackTestM3ConfigPresenter> mPresenterProvider) {
        return new StrategyM3ViewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(StrategyM3ViewActivity instance) {
        // get() runs on every injection; whether instances are shared depends on the provider's
        // binding.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
