/*
 * Dagger members injector for BackTest1ResultActivity. create wraps a presenter provider, and
 * injectMembers asks that provider for a BackTest1ResultPresenter and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets it on the activity. The presenter is
 * the only member it injects.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTest1ResultActivity_MembersInjector
        implements MembersInjector<BackTest1ResultActivity> {
    private final Provider<BackTest1ResultPresenter> mPresenterProvider;

    public BackTest1ResultActivity_MembersInjector(
            Provider<BackTest1ResultPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BackTest1ResultActivity> create(
            Provider<BackTest1ResultPresenter> mPresenterProvider) {
        return new BackTest1ResultActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BackTest1ResultActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
