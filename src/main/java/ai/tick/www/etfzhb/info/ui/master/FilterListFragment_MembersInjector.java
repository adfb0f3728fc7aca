/*
 * Supplies a FilterListFragment with its presenter: each injectMembers call takes a value from the
 * provider and stores it in the fragment through the base fragment's presenter injection, and
 * create wraps a provider in a new injector.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterListFragment_MembersInjector implements MembersInjector<FilterListFragment> {
  private final Provider<FilterListPresenter> mPresenterProvider;

  public FilterListFragment_MembersInjector(Provider<FilterListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FilterListFragment> create(
      Provider<FilterListPresenter> mPresenterProvider) {
    return new FilterListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FilterListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
