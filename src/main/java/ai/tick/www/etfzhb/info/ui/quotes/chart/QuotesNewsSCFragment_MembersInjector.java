/*
 * Supplies QuotesNewsSCFragment with a SearchNewsListPresenter. injectMembers takes one presenter
 * from the provider per call and sets it through the lazy base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesNewsSCFragment_MembersInjector implements MembersInjector<QuotesNewsSCFragment> {
  private final Provider<SearchNewsListPresenter> mPresenterProvider;

  public QuotesNewsSCFragment_MembersInjector(Provider<SearchNewsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesNewsSCFragment> create(Provider<SearchNewsListPresenter> mPresenterProvider) {
    return new QuotesNewsSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesNewsSCFragment instance) {
    // Each call gets a presenter from the provider, so reuse or freshness depends on that
    // provider.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
