/*
 * Injects a SVIPStyFragment by taking a presenter from the provider and passing it to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SVIPStyFragment_MembersInjector implements MembersInjector<SVIPStyFragment>  {
    private final Provider<SVIPStyPresenter> mPresenterProvider;

    public SVIPStyFragment_MembersInjector(Provider<SVIPStyPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SVIPStyFragment > create(Provider<SVIPStyPresenter> mPresenterProvider) {
        return new SVIPStyFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SVIPStyFragment  instance) {
        // Each injection takes a new value from the provider, so whether fragments share one
        // presenter depends on the provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
