/*
 * Supplies a PortfoiloNoticeActivity with its presenter. The provider passed to create or to the
 * constructor is held, and each injectMembers call takes a value from it and hands it to the
 * base-activity setter, which fills the inherited mPresenter field.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfoiloNoticeActivity_MembersInjector implements MembersInjector<PortfoiloNoticeActivity> {
    private final Provider<StrategyNoticePresenter> mPresenterProvider;

    public PortfoiloNoticeActivity_MembersInjector(Provider<StrategyNoticePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PortfoiloNoticeActivity> create(Provider<StrategyNoticePresenter> mPresenterProvider) {
        return new PortfoiloNoticeActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PortfoiloNoticeActivity instance) {
        // The presenter is fetched when injection happens, not when this injector is built, so the
        // provider decides whether activities get the same presenter instance.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
