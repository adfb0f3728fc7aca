/*
 * Supplies StaMineTabActivity with its presenter: each injectMembers call pulls one
 * StaMinePresenter from the provider and hands it to the BaseActivity field setter.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaMineTabActivity_MembersInjector implements MembersInjector<StaMineTabActivity> {
  private final Provider<StaMinePresenter> mPresenterProvider;

  public StaMineTabActivity_MembersInjector(Provider<StaMinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StaMineTabActivity> create(
      Provider<StaMinePresenter> mPresenterProvider) {
    return new StaMineTabActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StaMineTabActivity instance) {
    // The field lives on BaseActivity, so the base class's injector performs the assignment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
