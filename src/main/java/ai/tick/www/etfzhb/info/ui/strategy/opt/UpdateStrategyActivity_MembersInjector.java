/*
 * Gives UpdateStrategyActivity its UpdateStrategyPresenter, the same presenter type that
 * UpdateSTActivity receives. The provider captured by create is asked on each injectMembers call,
 * and the result is set through the base activity's injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateStrategyActivity_MembersInjector implements MembersInjector<UpdateStrategyActivity> {
	private final Provider<UpdateStrategyPresenter> mPresenterProvider;

	public UpdateStrategyActivity_MembersInjector(Provider<UpdateStrategyPresenter> mPresenterProvider) {

		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<UpdateStrategyActivity> create(
			Provider<UpdateStrategyPresenter> mPresenterProvider) {

		return new UpdateStrategyActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(UpdateStrategyActivity instance) {

		// The provider is asked again on every call.
		BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	}
}
