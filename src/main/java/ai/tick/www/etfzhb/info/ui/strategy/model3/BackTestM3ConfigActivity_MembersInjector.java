/*
 * Injects the back-test configuration activity's presenter. Each injectMembers call takes one
 * presenter from the provider given at construction and passes it, with the activity, to the base
 * activity's injector, which assigns it.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestM3ConfigActivity_MembersInjector
    implements MembersInjector<BackTestM3ConfigActivity> {
  private final Provider<BackTestM3ConfigPresenter> mPresenterProvider;

  public BackTestM3ConfigActivity_MembersInjector(
      Provider<BackTestM3ConfigPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestM3ConfigActivity> create(
      Provider<BackTestM3ConfigPresenter> mPresenterProvider) {
    return new BackTestM3ConfigActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackTestM3ConfigActivity instance) {
    // A presenter is requested from the provider on every call, so whether repeated injection
    // shares one instance depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
