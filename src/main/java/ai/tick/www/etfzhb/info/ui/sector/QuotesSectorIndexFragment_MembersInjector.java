/*
 * Supplies QuotesSectorIndexFragment with its presenter. create wraps a QuoteIndexPresenter
 * provider, and each injectMembers call asks that provider for a presenter and stores it on the
 * fragment through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuoteIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesSectorIndexFragment_MembersInjector implements MembersInjector<QuotesSectorIndexFragment> {
  private final Provider<QuoteIndexPresenter> mPresenterProvider;

  public QuotesSectorIndexFragment_MembersInjector(Provider<QuoteIndexPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesSectorIndexFragment> create(
      Provider<QuoteIndexPresenter> mPresenterProvider) {
    return new QuotesSectorIndexFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesSectorIndexFragment instance) {
    // The presenter is fetched at injection time, not at construction, so each fragment gets
    // whatever the provider returns at that moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
