/*
 * Injects a VoucherListPresenter into a VoucherExpiredListFragment's presenter field through the
 * base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherExpiredListFragment_MembersInjector
    implements MembersInjector<VoucherExpiredListFragment> {
  private final Provider<VoucherListPresenter> mPresenterProvider;

  public VoucherExpiredListFragment_MembersInjector(
      Provider<VoucherListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoucherExpiredListFragment> create(
      Provider<VoucherListPresenter> mPresenterProvider) {
    return new VoucherExpiredListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoucherExpiredListFragment instance) {
    // Calls the provider once per injection, so whether fragments share a presenter depends on how
    // that provider is bound.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
