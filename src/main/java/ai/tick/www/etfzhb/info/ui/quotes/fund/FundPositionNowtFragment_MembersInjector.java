/*
 * Hands the fragment its presenter: create wraps a Provider<FundPresenter>, and injectMembers
 * takes a value from it on each call and passes it to
 * BaseLazyFragment_MembersInjector.injectMPresenter, which stores it as the presenter that
 * fetchData uses.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundPositionNowtFragment_MembersInjector implements MembersInjector<FundPositionNowtFragment> {
  private final Provider<FundPresenter> mPresenterProvider;

  public FundPositionNowtFragment_MembersInjector(Provider<FundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FundPositionNowtFragment> create(
      Provider<FundPresenter> mPresenterProvider) {
    return new FundPositionNowtFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FundPositionNowtFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
