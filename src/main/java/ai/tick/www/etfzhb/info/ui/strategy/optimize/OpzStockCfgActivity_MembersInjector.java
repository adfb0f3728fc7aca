/*
 * Dagger injector that sets the presenter on OpzStockCfgActivity: create wraps a presenter
 * provider, and injectMembers takes a presenter from it and hands it to
 * BaseActivity_MembersInjector, which writes the activity's mPresenter field.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpzStockCfgActivity_MembersInjector implements MembersInjector<OpzStockCfgActivity> {
  private final Provider<OpzStaPresenter> mPresenterProvider;

  public OpzStockCfgActivity_MembersInjector(Provider<OpzStaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpzStockCfgActivity> create(
      Provider<OpzStaPresenter> mPresenterProvider) {
    return new OpzStockCfgActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpzStockCfgActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
