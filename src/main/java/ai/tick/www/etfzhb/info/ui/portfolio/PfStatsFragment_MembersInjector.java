/*
 * Gives a PfStatsFragment its presenter. Each injectMembers call asks the Dagger provider for a
 * PfStatsPresenter and stores it through BaseFragment_MembersInjector in the base fragment's
 * presenter field.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PfStatsFragment_MembersInjector implements MembersInjector<PfStatsFragment> {
    private final Provider<PfStatsPresenter> mPresenterProvider;

    public PfStatsFragment_MembersInjector(Provider<PfStatsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PfStatsFragment> create(Provider<PfStatsPresenter> mPresenterProvider) {
        return new PfStatsFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PfStatsFragment instance) {
        // get() runs on every injection, so the provider's scope decides whether fragments share
        // one presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
