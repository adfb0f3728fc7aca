/*
 * Supplies WithdrawAlipayFragment's presenter: injectMembers takes a value from the provider
 * handed to create or the constructor and stores it in mPresenter through the base fragment's
 * injector.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawAlipayFragment_MembersInjector
    implements MembersInjector<WithdrawAlipayFragment> {
  private final Provider<WithdrawRequestPresenter> mPresenterProvider;

  public WithdrawAlipayFragment_MembersInjector(
      Provider<WithdrawRequestPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawAlipayFragment> create(
      Provider<WithdrawRequestPresenter> mPresenterProvider) {
    return new WithdrawAlipayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawAlipayFragment instance) {
    // get is called on each injection; whether this yields a shared or new presenter depends on
    // the provider's scoping.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
