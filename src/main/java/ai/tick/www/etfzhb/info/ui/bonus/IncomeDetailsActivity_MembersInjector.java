/*
 * Fills the presenter of IncomeDetailsActivity: injectMembers takes a MySectionPresenter from the
 * provider and hands it to BaseActivity_MembersInjector.injectMPresenter, which sets the
 * mPresenter field in the base class.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.user.MySectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeDetailsActivity_MembersInjector
    implements MembersInjector<IncomeDetailsActivity> {
  private final Provider<MySectionPresenter> mPresenterProvider;

  public IncomeDetailsActivity_MembersInjector(Provider<MySectionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IncomeDetailsActivity> create(
      Provider<MySectionPresenter> mPresenterProvider) {
    return new IncomeDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IncomeDetailsActivity instance) {
    // get() is called again on every injection, and whether it returns a new presenter depends on
    // the provider's binding.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
