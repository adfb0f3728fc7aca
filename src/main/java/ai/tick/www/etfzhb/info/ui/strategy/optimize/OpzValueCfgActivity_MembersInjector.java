/*
 * Gives OpzValueCfgActivity its presenter. create wraps a presenter provider, and injectMembers
 * asks that provider for a presenter on each call and hands it to the base activity's presenter
 * setter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpzValueCfgActivity_MembersInjector implements MembersInjector<OpzValueCfgActivity> {
    private final Provider<OpzStaPresenter> mPresenterProvider;

    public OpzValueCfgActivity_MembersInjector(
            Provider<OpzStaPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<OpzValueCfgActivity> create(
            Provider<OpzStaPresenter> mPresenterProvider) {
        return new OpzValueCfgActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(OpzValueCfgActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
