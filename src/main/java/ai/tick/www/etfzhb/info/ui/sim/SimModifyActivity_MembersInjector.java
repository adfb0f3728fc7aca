/*
 * Supplies the presenter to a SimModifyActivity: each injectMembers call takes one
 * SimModifyPresenter from the provider and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimModifyActivity_MembersInjector implements MembersInjector<SimModifyActivity> {
  private final Provider<SimModifyPresenter> mPresenterProvider;

  public SimModifyActivity_MembersInjector(Provider<SimModifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry that does the same as the constructor with the same provider.
   */
  public static MembersInjector<SimModifyActivity> create(
      Provider<SimModifyPresenter> mPresenterProvider) {
    return new SimModifyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimModifyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
