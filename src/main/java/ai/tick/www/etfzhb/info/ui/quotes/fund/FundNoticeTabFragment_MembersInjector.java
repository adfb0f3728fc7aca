/*
 * Injects the FundPresenter into FundNoticeTabFragment through Dagger. Each injectMembers() call
 * takes get() from the provider and passes it to the base fragment's injector, which sets the
 * presenter field. Whether fragments share one presenter depends on how the provider is scoped.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundNoticeTabFragment_MembersInjector implements MembersInjector<FundNoticeTabFragment> {
  private final Provider<FundPresenter> mPresenterProvider;

  public FundNoticeTabFragment_MembersInjector(Provider<FundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FundNoticeTabFragment> create(
      Provider<FundPresenter> mPresenterProvider) {
    return new FundNoticeTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FundNoticeTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
