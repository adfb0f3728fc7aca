/*
 * Sets the activity's presenter field from a presenter provider, so `OpzStockChooseActivity`
 * receives its `OpzStockChoosePresenter` through Dagger.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpzStockChooseActivity_MembersInjector
    implements MembersInjector<OpzStockChooseActivity> {
  private final Provider<OpzStockChoosePresenter> mPresenterProvider;

  public OpzStockChooseActivity_MembersInjector(
      Provider<OpzStockChoosePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpzStockChooseActivity> create(
      Provider<OpzStockChoosePresenter> mPresenterProvider) {
    return new OpzStockChooseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpzStockChooseActivity instance) {
    // Each call asks the provider for a presenter and stores it through the base activity's
    // injector, since `mPresenter` is declared in `BaseActivity`.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
