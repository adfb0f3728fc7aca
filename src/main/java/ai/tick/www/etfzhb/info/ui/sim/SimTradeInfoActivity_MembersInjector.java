/*
 * Dagger injector for SimTradeInfoActivity that sets its presenter from a provider, through
 * BaseActivity's injector, each time injectMembers is called.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SimTradeInfoActivity_MembersInjector
    implements MembersInjector<SimTradeInfoActivity> {
  private final Provider<SimTradeInfoPresenter> mPresenterProvider;

  public SimTradeInfoActivity_MembersInjector(
      Provider<SimTradeInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimTradeInfoActivity> create(
      Provider<SimTradeInfoPresenter> mPresenterProvider) {
    return new SimTradeInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimTradeInfoActivity instance) {
    // Calls get() on every injection, so whether activities share one presenter depends on the
    // provider's binding.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
