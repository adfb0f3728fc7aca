/*
 * Gives MyIncomeActivity its presenter. Each injectMembers call takes a value from the provider
 * and stores it through BaseActivity_MembersInjector.injectMPresenter. Whether that value is new
 * or shared depends on how the provider is bound.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyIncomeActivity_MembersInjector implements MembersInjector<MyIncomeActivity> {
  private final Provider<MyIncomePresenter> mPresenterProvider;

  public MyIncomeActivity_MembersInjector(Provider<MyIncomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyIncomeActivity> create(
      Provider<MyIncomePresenter> mPresenterProvider) {
    return new MyIncomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyIncomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
