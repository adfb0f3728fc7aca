/*
 * Supplies a BackTestM4ConfigActivity with its presenter through Dagger. The injector keeps a
 * presenter provider, and injectMembers asks it for a presenter and passes that to the base
 * activity's injection helper.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestM4ConfigActivity_MembersInjector implements MembersInjector<BackTestM4ConfigActivity> {
  private final Provider<BackTestM4ConfigPresenter> mPresenterProvider;

  public BackTestM4ConfigActivity_MembersInjector(
      Provider<BackTestM4ConfigPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestM4ConfigActivity> create(
      Provider<BackTestM4ConfigPresenter> mPresenterProvider) {
    return new BackTestM4ConfigActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(BackTestM4ConfigActivity instance) {
    // get() is called once per injection, so a fresh or shared presenter depends on the provider,
    // not on this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
