/*
 * Supplies PFRecActivity's presenter: each injectMembers call takes a value from the provider and
 * stores it through the base activity's presenter injector. The provider's scope decides whether
 * activities share a presenter.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.mainpf.RecPfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PFRecActivity_MembersInjector implements MembersInjector<PFRecActivity> {

    private final Provider<RecPfPresenter> mPresenterProvider;

    public PFRecActivity_MembersInjector(Provider<RecPfPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PFRecActivity> create(Provider<RecPfPresenter> mPresenterProvider) {
        return new PFRecActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PFRecActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
