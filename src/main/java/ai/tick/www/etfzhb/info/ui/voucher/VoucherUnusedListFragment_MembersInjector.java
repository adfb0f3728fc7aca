/*
 * Supplies VoucherUnusedListFragment with its presenter. It keeps a Provider, and each
 * injectMembers call takes one presenter from it and assigns it through
 * BaseFragment_MembersInjector.injectMPresenter; create is a static factory for the same object.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherUnusedListFragment_MembersInjector
    implements MembersInjector<VoucherUnusedListFragment> {
  private final Provider<VoucherListPresenter> mPresenterProvider;

  public VoucherUnusedListFragment_MembersInjector(
      Provider<VoucherListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoucherUnusedListFragment> create(
      Provider<VoucherListPresenter> mPresenterProvider) {
    return new VoucherUnusedListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoucherUnusedListFragment instance) {
    // get() is called on every injection; whether that returns a fresh presenter depends on how
    // the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
