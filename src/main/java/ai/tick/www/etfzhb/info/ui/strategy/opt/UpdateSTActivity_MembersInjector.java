/*
 * Supplies UpdateSTActivity with an UpdateStrategyPresenter. create wraps a provider, and each
 * injectMembers call asks that provider for a presenter and stores it through the base activity's
 * injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateSTActivity_MembersInjector implements MembersInjector<UpdateSTActivity> {
	private final Provider<UpdateStrategyPresenter> mPresenterProvider;

	public UpdateSTActivity_MembersInjector(Provider<UpdateStrategyPresenter> mPresenterProvider) {

		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<UpdateSTActivity> create(
			Provider<UpdateStrategyPresenter> mPresenterProvider) {

		return new UpdateSTActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(UpdateSTActivity instance) {

		// Whether each call returns a fresh presenter depends on the provider's scope.
		BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	}
}
