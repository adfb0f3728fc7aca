/*
 * Puts a presenter into a BtTradeInfoActivity through the base activity's presenter setter. Each
 * injectMembers call asks the provider again, so whether the activity gets a new or a shared
 * presenter depends on that provider.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BtTradeInfoActivity_MembersInjector implements MembersInjector<BtTradeInfoActivity> {
  private final Provider<BtTradeInfoPresenter> mPresenterProvider;

  public BtTradeInfoActivity_MembersInjector(Provider<BtTradeInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BtTradeInfoActivity> create(
      Provider<BtTradeInfoPresenter> mPresenterProvider) {
    return new BtTradeInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BtTradeInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
