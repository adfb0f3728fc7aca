/*
 * Dagger members injector for TradeActivity: it fills the activity's presenter field, declared in
 * the base activity, with a TradePresenter from the provider.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeActivity_MembersInjector implements MembersInjector<TradeActivity> {
  private final Provider<TradePresenter> mPresenterProvider;

  public TradeActivity_MembersInjector(Provider<TradePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TradeActivity> create(Provider<TradePresenter> mPresenterProvider) {
    return new TradeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TradeActivity instance) {
    // The field lives in the base activity, so the base injector's static helper sets it; the
    // provider is asked once per injectMembers call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
