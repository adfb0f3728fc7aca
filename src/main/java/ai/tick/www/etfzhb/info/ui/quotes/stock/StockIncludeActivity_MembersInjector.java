/*
 * Supplies the activity's presenter: injectMembers takes one instance from the provider and hands
 * it to BaseActivity_MembersInjector.injectMPresenter, which sets it on the base activity. create
 * and the constructor only store the provider, and nothing is fetched until injectMembers runs.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockIncludeActivity_MembersInjector implements MembersInjector<StockIncludeActivity> {
  private final Provider<StockIncludePresenter> mPresenterProvider;

  public StockIncludeActivity_MembersInjector(
      Provider<StockIncludePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StockIncludeActivity> create(
      Provider<StockIncludePresenter> mPresenterProvider) {
    return new StockIncludeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StockIncludeActivity instance) {
    // get is called again on every injection, so the scope of the provider decides which instance
    // is shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
