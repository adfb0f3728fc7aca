/*
 * Fills FilterListAdapter's mPresenter field. create wraps a provider, and injectMembers takes one
 * presenter from it per call and assigns it through injectMPresenter. That method writes the
 * package-visible field directly and can also be called on its own with a ready presenter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.quotes.filter.FilterListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterListAdapter_MembersInjector implements MembersInjector<FilterListAdapter> {
  private final Provider<FilterListPresenter> mPresenterProvider;

  public FilterListAdapter_MembersInjector(Provider<FilterListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FilterListAdapter> create(
      Provider<FilterListPresenter> mPresenterProvider) {
    return new FilterListAdapter_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FilterListAdapter instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      FilterListAdapter instance, FilterListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
