/*
 * Injects the presenter into BtTradeInfo1Activity by taking one instance from the provider and
 * storing it through the base activity's presenter injector.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BtTradeInfo1Activity_MembersInjector implements MembersInjector<BtTradeInfo1Activity> {
  private final Provider<BtTradeInfo1Presenter> mPresenterProvider;

  public BtTradeInfo1Activity_MembersInjector(Provider<BtTradeInfo1Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BtTradeInfo1Activity> create(
      Provider<BtTradeInfo1Presenter> mPresenterProvider) {
    return new BtTradeInfo1Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BtTradeInfo1Activity instance) {
    // Each call asks the provider again, so injecting twice may assign a different presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
