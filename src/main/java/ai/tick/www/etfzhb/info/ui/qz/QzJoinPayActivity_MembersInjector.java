/*
 * Dagger members injector: injectMembers takes a presenter from the provider and passes it to the
 * base activity's injector, which sets mPresenter; create wraps a provider.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzJoinPayActivity_MembersInjector implements MembersInjector<QzJoinPayActivity> {
    private final Provider<QzJoinPayPresenter> mPresenterProvider;

    public QzJoinPayActivity_MembersInjector(Provider<QzJoinPayPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<QzJoinPayActivity> create(Provider<QzJoinPayPresenter> mPresenterProvider) {
        return new QzJoinPayActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(QzJoinPayActivity instance) {
        // get() is called on each injection, so whether presenters are shared depends on how the
        // provider is bound.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
