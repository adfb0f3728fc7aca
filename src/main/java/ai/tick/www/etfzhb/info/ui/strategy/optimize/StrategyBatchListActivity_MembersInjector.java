/*
 * Supplies StrategyBatchListActivity with its presenter. injectMembers takes one presenter from
 * the provider per call and stores it through BaseActivity_MembersInjector.injectMPresenter, which
 * fills the base activity's mPresenter. Whether each injection gets a new presenter depends on the
 * provider given to the constructor or to create.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyBatchListActivity_MembersInjector implements MembersInjector<StrategyBatchListActivity> {
  private final Provider<StrategyBatchListPresenter> mPresenterProvider;

  public StrategyBatchListActivity_MembersInjector(
      Provider<StrategyBatchListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyBatchListActivity> create(
      Provider<StrategyBatchListPresenter> mPresenterProvider) {
    return new StrategyBatchListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyBatchListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
