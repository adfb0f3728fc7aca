/*
 * Dagger members injector for ValuationListFragment. injectMembers asks the provider for a
 * presenter and hands it to BaseFragment_MembersInjector.injectMPresenter, which sets the
 * fragment's mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValuationListFragment_MembersInjector implements MembersInjector<ValuationListFragment> {
  private final Provider<ValuationListPresenter> mPresenterProvider;

  public ValuationListFragment_MembersInjector(
      Provider<ValuationListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ValuationListFragment> create(
          Provider<ValuationListPresenter> mPresenterProvider) {
    return new ValuationListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ValuationListFragment instance) {
    // The provider is queried on each injection, so whether fragments share a presenter depends on
    // the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
