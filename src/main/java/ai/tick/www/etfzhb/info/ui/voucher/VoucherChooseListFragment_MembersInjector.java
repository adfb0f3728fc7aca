/*
 * Injects the fragment's presenter. Each injectMembers call takes a VoucherListPresenter from the
 * provider and stores it through the base fragment's injector, which writes it into mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherChooseListFragment_MembersInjector
    implements MembersInjector<VoucherChooseListFragment> {
  private final Provider<VoucherListPresenter> mPresenterProvider;

  public VoucherChooseListFragment_MembersInjector(
      Provider<VoucherListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoucherChooseListFragment> create(
      Provider<VoucherListPresenter> mPresenterProvider) {
    return new VoucherChooseListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoucherChooseListFragment instance) {
    // A new provider value is requested on every injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
