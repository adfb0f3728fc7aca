/*
 * Gives the fragment its presenter: create wraps a provider, and each injectMembers call takes a
 * presenter from that provider and hands it to the base fragment's injector, which sets
 * mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.filter;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.master.FilterListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterQuotesFragment_MembersInjector implements MembersInjector<MasterQuotesFragment> {
    private final Provider<FilterListPresenter> mPresenterProvider;

    public MasterQuotesFragment_MembersInjector(Provider<FilterListPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MasterQuotesFragment> create(Provider<FilterListPresenter> mPresenterProvider) {
        return new MasterQuotesFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MasterQuotesFragment instance) {


        // The provider is asked again on every injection, so whether instances are shared depends
        // on how the provider is scoped.
        BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
