/*
 * Supplies a BackTestM1ConfigActivity with its presenter through Dagger's MembersInjector
 * interface. The injector keeps one provider, and each injectMembers call asks it for a presenter
 * and passes that to the base activity's presenter setter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestM1ConfigActivity_MembersInjector implements MembersInjector<BackTestM1ConfigActivity> {
  private final Provider<BackTestM1ConfigPresenter> mPresenterProvider;

  public BackTestM1ConfigActivity_MembersInjector(
      Provider<BackTestM1ConfigPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestM1ConfigActivity> create(
      Provider<BackTestM1ConfigPresenter> mPresenterProvider) {
    return new BackTestM1ConfigActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackTestM1ConfigActivity instance) {
    // The provider is asked again on every call, so injecting twice may store a different
    // presenter instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
