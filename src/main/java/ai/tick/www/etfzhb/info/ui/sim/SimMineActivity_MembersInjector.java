/*
 * Supplies a SimMineActivity with its presenter during dependency injection. Each injectMembers
 * call asks the provider given to the constructor or to create for a SimMinePresenter and stores
 * it through the shared base-activity injector.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimMineActivity_MembersInjector implements MembersInjector<SimMineActivity> {
  private final Provider<SimMinePresenter> mPresenterProvider;

  public SimMineActivity_MembersInjector(Provider<SimMinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimMineActivity> create(
      Provider<SimMinePresenter> mPresenterProvider) {
    return new SimMineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimMineActivity instance) {
    // A new get call is made on every injection, so sharing depends on how the provider was built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
