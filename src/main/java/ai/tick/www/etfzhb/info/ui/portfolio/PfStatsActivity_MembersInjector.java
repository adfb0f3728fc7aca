/*
 * Gives a PfStatsActivity its presenter. Each injectMembers call asks the Dagger provider for a
 * PfStatsPresenter and stores it through BaseActivity_MembersInjector in the base activity's
 * presenter field.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PfStatsActivity_MembersInjector implements MembersInjector<PfStatsActivity> {
    private final Provider<PfStatsPresenter> mPresenterProvider;

    public PfStatsActivity_MembersInjector(Provider<PfStatsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PfStatsActivity> create(Provider<PfStatsPresenter> mPresenterProvider) {
        return new PfStatsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PfStatsActivity instance) {
        // get() runs on every injection, so how the provider is scoped decides whether separate
        // activities share one presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
