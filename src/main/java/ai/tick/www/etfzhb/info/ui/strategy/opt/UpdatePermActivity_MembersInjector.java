/*
 * Injects an UpdateStrategyPresenter, not a presenter named after this screen, into an
 * UpdatePermActivity. That screen therefore uses the same presenter class as strategy updates,
 * taking each instance from the provider and storing it through the base activity injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePermActivity_MembersInjector implements MembersInjector<UpdatePermActivity> {
  private final Provider<UpdateStrategyPresenter> mPresenterProvider;

  public UpdatePermActivity_MembersInjector(
      Provider<UpdateStrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdatePermActivity> create(
      Provider<UpdateStrategyPresenter> mPresenterProvider) {
    return new UpdatePermActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdatePermActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
