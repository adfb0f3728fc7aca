/*
 * Gives the fragment its presenter: injectMembers takes a WithdrawRequestPresenter from the
 * provider it was built with and passes it to BaseFragment_MembersInjector.injectMPresenter, which
 * sets the presenter on the base fragment.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * {@link WithdrawWechatpayFragment}注入类
 */
public final class WithdrawWechatpayFragment_MembersInjector implements MembersInjector<WithdrawWechatpayFragment> {
  private final Provider<WithdrawRequestPresenter> mPresenterProvider;

  public WithdrawWechatpayFragment_MembersInjector(
      Provider<WithdrawRequestPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawWechatpayFragment> create(
      Provider<WithdrawRequestPresenter> mPresenterProvider) {
    return new WithdrawWechatpayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawWechatpayFragment instance) {
    // Each call takes a fresh get() from the provider, so each fragment receives the presenter
    // that the provider supplies for it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
