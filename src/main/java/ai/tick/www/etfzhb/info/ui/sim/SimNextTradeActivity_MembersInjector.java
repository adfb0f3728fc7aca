/*
 * Supplies the presenter to a SimNextTradeActivity: each injectMembers call takes one
 * SimNextTradePresenter from the provider and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimNextTradeActivity_MembersInjector
    implements MembersInjector<SimNextTradeActivity> {
  private final Provider<SimNextTradePresenter> mPresenterProvider;

  public SimNextTradeActivity_MembersInjector(
      Provider<SimNextTradePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the same provider.
   */
  public static MembersInjector<SimNextTradeActivity> create(
      Provider<SimNextTradePresenter> mPresenterProvider) {
    return new SimNextTradeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimNextTradeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
