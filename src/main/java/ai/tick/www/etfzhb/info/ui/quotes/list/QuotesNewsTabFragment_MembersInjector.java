/*
 * Injects the presenter into a QuotesNewsTabFragment. Each injectMembers call takes one
 * SearchNewsListPresenter from the wrapped provider and hands it to BaseLazyFragment's static
 * injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesNewsTabFragment_MembersInjector implements MembersInjector<QuotesNewsTabFragment> {
  private final Provider<SearchNewsListPresenter> mPresenterProvider;

  public QuotesNewsTabFragment_MembersInjector(Provider<SearchNewsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesNewsTabFragment> create(
      Provider<SearchNewsListPresenter> mPresenterProvider) {
    return new QuotesNewsTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesNewsTabFragment instance) {
    // The provider is asked again on every injection, so whether two fragments share one presenter
    // depends on that provider.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
