/*
 * Supplies FundInfoTabFragment's dependency for Dagger. It holds a Provider of FundPresenter and,
 * on each injectMembers call, takes a presenter from it and hands it to
 * BaseLazyFragment_MembersInjector, which sets the fragment's inherited mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundInfoTabFragment_MembersInjector
    implements MembersInjector<FundInfoTabFragment> {
  private final Provider<FundPresenter> mPresenterProvider;

  public FundInfoTabFragment_MembersInjector(Provider<FundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FundInfoTabFragment> create(
      Provider<FundPresenter> mPresenterProvider) {
    return new FundInfoTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FundInfoTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
