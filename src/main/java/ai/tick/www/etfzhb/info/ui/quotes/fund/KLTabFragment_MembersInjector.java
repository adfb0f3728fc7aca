/*
 * Injects KLTabFragment's presenter: injectMembers takes a fresh instance from the provider each
 * time and stores it through the base fragment's presenter setter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KLTabFragment_MembersInjector implements MembersInjector<KLTabFragment> {
    private final Provider<KLTabPresenter> mPresenterProvider;

    public KLTabFragment_MembersInjector(Provider<KLTabPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<KLTabFragment> create(Provider<KLTabPresenter> mPresenterProvider) {
        return new KLTabFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(KLTabFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
