/*
 * Supplies NewsListFixFragment's presenter. Each injectMembers call takes a value from the
 * provider and passes it to the base fragment's presenter setter, which fills mPresenter for the
 * fragment's data requests.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for classes that extends {@link BaseFragment} and
 * need to use field injection.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NewsListFixFragment_MembersInjector implements MembersInjector<NewsListFixFragment> {
    private final Provider<NewsPresenter> mPresenterProvider;

    public NewsListFixFragment_MembersInjector(Provider<NewsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NewsListFixFragment> create(
            Provider<NewsPresenter> mPresenterProvider) {
        return new NewsListFixFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NewsListFixFragment instance) {
        // Gets a new value from the provider on each call.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
