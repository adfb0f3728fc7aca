/*
 * Gives the fragment its presenter through Dagger. create wraps a Provider, and injectMembers
 * takes a presenter from it on each call and passes it to the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockIncludeFragment_MembersInjector
    implements MembersInjector<StockIncludeFragment> {
  private final Provider<StockIncludePresenter> mPresenterProvider;

  public StockIncludeFragment_MembersInjector(
      Provider<StockIncludePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StockIncludeFragment> create(
      Provider<StockIncludePresenter> mPresenterProvider) {
    return new StockIncludeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StockIncludeFragment instance) {
    // get() runs on every injection, so whether instances are shared depends on how the provider
    // is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
