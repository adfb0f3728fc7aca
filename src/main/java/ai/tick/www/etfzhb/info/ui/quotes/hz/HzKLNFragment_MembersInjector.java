/*
 * Sets the fragment's presenter by passing each HzKLNFragment to BaseFragment_MembersInjector with
 * a KLPresenter taken from the provider it was built with.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HzKLNFragment_MembersInjector implements MembersInjector<HzKLNFragment> {
    private final Provider<KLPresenter> mPresenterProvider;

    public HzKLNFragment_MembersInjector(Provider<KLPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<HzKLNFragment> create(Provider<KLPresenter> mPresenterProvider) {
        return new HzKLNFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(HzKLNFragment instance) {
        // provider.get() is called on each injection, so whether instances are shared depends on
        // the provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
