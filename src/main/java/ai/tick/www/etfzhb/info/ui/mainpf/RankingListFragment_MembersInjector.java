/*
 * Dagger members injector for RankingListFragment: it stores a RankListPresenter taken from the
 * held provider in the presenter field that BaseFragment declares, once per injected fragment.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingListFragment_MembersInjector implements MembersInjector<RankingListFragment> {
    private final Provider<RankListPresenter> mPresenterProvider;

    public RankingListFragment_MembersInjector(Provider<RankListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RankingListFragment> create(
            Provider<RankListPresenter> mPresenterProvider) {
        return new RankingListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RankingListFragment instance) {
        // Each of the four child fragments in RankingFragment is injected separately, so each call
        // fetches its own presenter from the provider.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
