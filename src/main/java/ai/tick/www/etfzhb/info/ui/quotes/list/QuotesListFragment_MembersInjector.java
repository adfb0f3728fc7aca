/*
 * Supplies a QuotesListFragment with its presenter. The injector holds a QuotesListPresenter
 * provider, and each injectMembers call fetches one presenter and sets it through the base
 * fragment's presenter injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesListFragment_MembersInjector implements MembersInjector<QuotesListFragment> {
  private final Provider<QuotesListPresenter> mPresenterProvider;

  public QuotesListFragment_MembersInjector(Provider<QuotesListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesListFragment> create(
      Provider<QuotesListPresenter> mPresenterProvider) {
    return new QuotesListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesListFragment instance) {
    // The provider is queried on every injection, so its scoping decides whether instances are
    // shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
