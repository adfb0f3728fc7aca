/*
 * Fills the presenter field of StocksSearchAdapter from a Provider for Dagger. injectMembers asks
 * the provider for a presenter on each call and writes it straight into the field. This works
 * because the field is package-private and this class is in the same package.
 * injectResultStocksPresenter does the same write with a presenter the caller supplies.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.search.SearchStocksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StocksSearchAdapter_MembersInjector implements MembersInjector<StocksSearchAdapter> {
  private final Provider<SearchStocksPresenter> resultStocksPresenterProvider;

  public StocksSearchAdapter_MembersInjector(
      Provider<SearchStocksPresenter> resultStocksPresenterProvider) {
    this.resultStocksPresenterProvider = resultStocksPresenterProvider;
  }

  public static MembersInjector<StocksSearchAdapter> create(
      Provider<SearchStocksPresenter> resultStocksPresenterProvider) {
    return new StocksSearchAdapter_MembersInjector(resultStocksPresenterProvider);
  }

  @Override
  public void injectMembers(StocksSearchAdapter instance) {
    injectResultStocksPresenter(instance, resultStocksPresenterProvider.get());
  }

  public static void injectResultStocksPresenter(StocksSearchAdapter instance,
      SearchStocksPresenter resultStocksPresenter) {
    instance.resultStocksPresenter = resultStocksPresenter;
  }
}
