/*
 * Supplies a SVIPPayFragment with its presenter: injectMembers takes a value from the stored
 * provider on each call and stores it through BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SVIPPayFragment_MembersInjector implements MembersInjector<SVIPPayFragment> {

    private final Provider<SVIPPayPresenter> mPresenterProvider;

    public SVIPPayFragment_MembersInjector(Provider<SVIPPayPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Factory with the same effect as the constructor.
     */
    public static MembersInjector<SVIPPayFragment> create(
            Provider<SVIPPayPresenter> presenterProvider) {
        return new SVIPPayFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SVIPPayFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
