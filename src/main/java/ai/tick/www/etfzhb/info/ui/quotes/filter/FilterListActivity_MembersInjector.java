/*
 * Injects the presenter into a FilterListActivity. Each injectMembers call takes one
 * FilterListPresenter from the provider and stores it through the base activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.filter;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterListActivity_MembersInjector implements MembersInjector<FilterListActivity> {
  private final Provider<FilterListPresenter> mPresenterProvider;

  public FilterListActivity_MembersInjector(Provider<FilterListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FilterListActivity> create(
      Provider<FilterListPresenter> mPresenterProvider) {
    return new FilterListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FilterListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
