/*
 * Supplies TradeScheduleActivity's presenter during dependency injection. Each injectMembers call
 * takes a presenter from the provider and hands it to
 * BaseActivity_MembersInjector.injectMPresenter together with the activity. create is a static
 * factory wrapping the same provider.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeScheduleActivity_MembersInjector
    implements MembersInjector<TradeScheduleActivity> {
  private final Provider<TradeSchedulePresenter> mPresenterProvider;

  public TradeScheduleActivity_MembersInjector(Provider<TradeSchedulePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TradeScheduleActivity> create(
      Provider<TradeSchedulePresenter> mPresenterProvider) {
    return new TradeScheduleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TradeScheduleActivity instance) {
    // The provider is queried on every injection, so whether activities share a presenter depends
    // on the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
