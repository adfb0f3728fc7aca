/*
 * Fills a SearchMainActivity's presenter field through Dagger. create wraps a SearchMainPresenter
 * provider, and each injectMembers call takes one value from it and stores it through the base
 * activity injector.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMainActivity_MembersInjector implements MembersInjector<SearchMainActivity> {
    private final Provider<SearchMainPresenter> mPresenterProvider;

    public SearchMainActivity_MembersInjector(Provider<SearchMainPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SearchMainActivity> create(
            Provider<SearchMainPresenter> mPresenterProvider) {
        return new SearchMainActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SearchMainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
