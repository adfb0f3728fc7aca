/*
 * Each injectMembers call gets a StaMinePresenter from the provider and stores it in the fragment
 * through BaseFragment_MembersInjector.injectMPresenter. getData relies on that presenter when it
 * reaches mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaMineFragment_MembersInjector implements MembersInjector<StaMineFragment> {
  private final Provider<StaMinePresenter> mPresenterProvider;

  public StaMineFragment_MembersInjector(Provider<StaMinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StaMineFragment> create(
      Provider<StaMinePresenter> mPresenterProvider) {
    return new StaMineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StaMineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
