/*
 * Supplies OpzValueChooseActivity with its presenter. injectMembers takes one presenter from the
 * provider per call and stores it through BaseActivity_MembersInjector.injectMPresenter, which
 * fills the base activity's mPresenter. Whether each call yields a new presenter depends on the
 * provider given to the constructor or to create.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpzValueChooseActivity_MembersInjector implements MembersInjector<OpzValueChooseActivity> {
  private final Provider<OpzValueChoosePresenter> mPresenterProvider;

  public OpzValueChooseActivity_MembersInjector(Provider<OpzValueChoosePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpzValueChooseActivity> create(
      Provider<OpzValueChoosePresenter> mPresenterProvider) {
    return new OpzValueChooseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpzValueChooseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
