/*
 * Supplies QuotesSectorListFragment with its presenter. create wraps a QuotesListPresenter
 * provider, and each injectMembers call pulls one presenter from it and stores it on the fragment
 * through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesSectorListFragment_MembersInjector implements MembersInjector<QuotesSectorListFragment> {
  private final Provider<QuotesListPresenter> mPresenterProvider;

  public QuotesSectorListFragment_MembersInjector(Provider<QuotesListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesSectorListFragment> create(
      Provider<QuotesListPresenter> mPresenterProvider) {
    return new QuotesSectorListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesSectorListFragment instance) {
    // The provider is asked at injection time, so the fragment holds whatever instance the
    // provider gives on that call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
