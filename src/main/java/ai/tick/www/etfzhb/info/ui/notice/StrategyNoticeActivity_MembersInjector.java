/*
 * Supplies a StrategyNoticeActivity with its presenter. On each injectMembers call it takes a
 * value from the held provider and passes it to the base-activity setter, which fills the
 * inherited mPresenter field.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyNoticeActivity_MembersInjector implements MembersInjector<StrategyNoticeActivity> {
    private final Provider<StrategyNoticePresenter> mPresenterProvider;

    public StrategyNoticeActivity_MembersInjector(Provider<StrategyNoticePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<StrategyNoticeActivity> create(Provider<StrategyNoticePresenter> mPresenterProvider) {
        return new StrategyNoticeActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(StrategyNoticeActivity instance) {
        // The provider is queried at injection time, so its scope decides whether the same
        // presenter instance is reused.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
