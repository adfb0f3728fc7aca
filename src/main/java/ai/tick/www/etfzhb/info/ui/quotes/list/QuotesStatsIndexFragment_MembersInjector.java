/*
 * Injects the presenter into a QuotesStatsIndexFragment. Each injectMembers call takes a
 * QuoteIndexPresenter from the wrapped provider and passes it to BaseFragment's static
 * injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesStatsIndexFragment_MembersInjector implements MembersInjector<QuotesStatsIndexFragment> {
  private final Provider<QuoteIndexPresenter> mPresenterProvider;

  public QuotesStatsIndexFragment_MembersInjector(Provider<QuoteIndexPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesStatsIndexFragment> create(
      Provider<QuoteIndexPresenter> mPresenterProvider) {
    return new QuotesStatsIndexFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesStatsIndexFragment instance) {
    // The provider is asked once per injection, so whether fragments share a presenter depends on
    // that provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
