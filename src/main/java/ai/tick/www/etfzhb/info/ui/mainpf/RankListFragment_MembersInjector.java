/*
 * Dagger members injector for RankListFragment: when a component injects a fragment, it takes a
 * RankListPresenter from the held provider and stores it in the presenter field that BaseFragment
 * declares.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankListFragment_MembersInjector implements MembersInjector<RankListFragment> {
    private final Provider<RankListPresenter> mPresenterProvider;

    public RankListFragment_MembersInjector(Provider<RankListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RankListFragment> create(
            Provider<RankListPresenter> mPresenterProvider) {
        return new RankListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RankListFragment instance) {
        // A presenter is fetched from the provider on every injection; whether it is a shared
        // instance depends on how the provider is bound.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
