/*
 * Supplies the fragment's presenter at injection time. Each injectMembers call takes a value from
 * the provider and passes it to the base fragment's injector, which sets mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherUsedListFragment_MembersInjector implements MembersInjector<VoucherUsedListFragment> {
  private final Provider<VoucherListPresenter> mPresenterProvider;

  public VoucherUsedListFragment_MembersInjector(Provider<VoucherListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoucherUsedListFragment> create(
      Provider<VoucherListPresenter> mPresenterProvider) {
    return new VoucherUsedListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoucherUsedListFragment instance) {
    // The provider is read on every injection, so how many presenter instances exist depends on
    // the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
