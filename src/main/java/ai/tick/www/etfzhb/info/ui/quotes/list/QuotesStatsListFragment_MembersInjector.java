/*
 * Supplies a QuotesStatsListFragment with its presenter by pulling one from the given provider and
 * passing it to the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesStatsListFragment_MembersInjector implements MembersInjector<QuotesStatsListFragment> {
  private final Provider<QuotesListPresenter> mPresenterProvider;

  public QuotesStatsListFragment_MembersInjector(Provider<QuotesListPresenter> mPresenterProvider) {this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesStatsListFragment> create(Provider<QuotesListPresenter> mPresenterProvider) {
    return new QuotesStatsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesStatsListFragment instance) {
    // get() is called on each injection, so whether instances share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
