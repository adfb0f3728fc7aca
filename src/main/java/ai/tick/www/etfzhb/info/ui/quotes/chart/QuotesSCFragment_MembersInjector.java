/*
 * Injects a presenter into the quote-detail fragment. On each injectMembers call it draws a value
 * from the provider and hands it to the base fragment's injector, which sets the presenter field.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesSCFragment_MembersInjector implements MembersInjector<QuotesSCFragment> {
  private final Provider<QuotesSCPresenter> mPresenterProvider;

  public QuotesSCFragment_MembersInjector(Provider<QuotesSCPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesSCFragment> create(Provider<QuotesSCPresenter> mPresenterProvider) {
    return new QuotesSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
