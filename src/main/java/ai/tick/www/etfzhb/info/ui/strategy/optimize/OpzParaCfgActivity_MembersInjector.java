/*
 * Supplies the activity's presenter: each injectMembers call takes one OpzStaPresenter from the
 * provider and passes it to the base activity's presenter setter, which runs when
 * DaggerHttpComponent injects the activity in initInjector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpzParaCfgActivity_MembersInjector implements MembersInjector<OpzParaCfgActivity> {
  private final Provider<OpzStaPresenter> mPresenterProvider;

  public OpzParaCfgActivity_MembersInjector(Provider<OpzStaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpzParaCfgActivity> create(
      Provider<OpzStaPresenter> mPresenterProvider) {
    return new OpzParaCfgActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpzParaCfgActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
