/*
 * Injects the presenter into a WithdrawRequestActivity. Each injectMembers call takes one value
 * from the provider and stores it through the base activity's presenter injector.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawRequestActivity_MembersInjector implements MembersInjector<WithdrawRequestActivity> {
  private final Provider<WithdrawRequestPresenter> mPresenterProvider;

  public WithdrawRequestActivity_MembersInjector(
      Provider<WithdrawRequestPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawRequestActivity> create(
      Provider<WithdrawRequestPresenter> mPresenterProvider) {
    return new WithdrawRequestActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawRequestActivity instance) {
    // A provider may return a new presenter on every get, so injecting the same activity twice can
    // replace its presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
