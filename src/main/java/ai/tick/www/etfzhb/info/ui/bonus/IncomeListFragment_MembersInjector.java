/*
 * Fills the presenter of IncomeListFragment: injectMembers gets an IncomeListPresenter from the
 * provider and passes it to BaseFragment_MembersInjector.injectMPresenter, which sets mPresenter
 * in BaseFragment. The static create method only wraps the provider.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeListFragment_MembersInjector
    implements MembersInjector<IncomeListFragment> {
  private final Provider<IncomeListPresenter> mPresenterProvider;

  public IncomeListFragment_MembersInjector(Provider<IncomeListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IncomeListFragment> create(
      Provider<IncomeListPresenter> mPresenterProvider) {
    return new IncomeListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IncomeListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
