/*
 * Supplies a QuotesFragment with its presenter. The injector keeps a QuotesPresenter provider, and
 * each injectMembers call fetches a presenter and hands it to the base fragment's presenter
 * setter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesFragment_MembersInjector implements MembersInjector<QuotesFragment> {
  private final Provider<QuotesPresenter> mPresenterProvider;

  public QuotesFragment_MembersInjector(Provider<QuotesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesFragment> create(
      Provider<QuotesPresenter> mPresenterProvider) {
    return new QuotesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesFragment instance) {
    // get() is called on every injection, so the provider's own scoping decides whether separate
    // fragments share one presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
