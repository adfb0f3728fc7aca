/*
 * Injects AddStockActivity by fetching a PFStockPresenter from the provider and handing it to the
 * base injector, which sets mPresenter. A new presenter is fetched on each injectMembers call.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddStockActivity_MembersInjector implements MembersInjector<AddStockActivity> {
    private final Provider<PFStockPresenter> mPresenterProvider;

    public AddStockActivity_MembersInjector(Provider<PFStockPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AddStockActivity> create(Provider<PFStockPresenter> mPresenterProvider) {
        return new AddStockActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AddStockActivity instance) {
        // mPresenterProvider.get() runs on every call, so the provider decides whether the
        // presenter is shared.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
