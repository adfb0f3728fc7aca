/*
 * Gives IndexInfoTabFragment its presenter through Dagger. On each injectMembers call it asks the
 * stored Provider for an IndexPresenter and passes it to the base fragment's presenter setter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexInfoTabFragment_MembersInjector implements MembersInjector<IndexInfoTabFragment> {
    private final Provider<IndexPresenter> mPresenterProvider;

    public IndexInfoTabFragment_MembersInjector(Provider<IndexPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<IndexInfoTabFragment> create(Provider<IndexPresenter> mPresenterProvider) {
        return new IndexInfoTabFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(IndexInfoTabFragment instance) {
        // Each call asks the provider again, so whether instances are shared depends on how that
        // provider is scoped.
        BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
