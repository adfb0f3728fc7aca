/*
 * Fills in the activity's presenter: injectMembers takes a StockIncludePresenter from the held
 * provider and hands it to BaseActivity_MembersInjector.injectMPresenter; create wraps a provider
 * in a new injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockIncludeSCActivity_MembersInjector implements MembersInjector<StockIncludeSCActivity> {
  private final Provider<StockIncludePresenter> mPresenterProvider;

  public StockIncludeSCActivity_MembersInjector(Provider<StockIncludePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StockIncludeSCActivity> create(Provider<StockIncludePresenter> mPresenterProvider) {
    return new StockIncludeSCActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StockIncludeSCActivity instance) {
    // This must run before initData, which calls stockinfo on mPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
