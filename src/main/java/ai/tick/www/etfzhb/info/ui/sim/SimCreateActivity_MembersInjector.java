/*
 * Supplies a SimCreateActivity with its presenter during dependency injection. Each injectMembers
 * call asks the provider given to the constructor or to create for a SimCreatePresenter and stores
 * it through the shared base-activity injector.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimCreateActivity_MembersInjector implements MembersInjector<SimCreateActivity> {
  private final Provider<SimCreatePresenter> mPresenterProvider;

  public SimCreateActivity_MembersInjector(Provider<SimCreatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimCreateActivity> create(
      Provider<SimCreatePresenter> mPresenterProvider) {
    return new SimCreateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimCreateActivity instance) {
    // A new get call is made on every injection, so sharing depends on how the provider was built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
