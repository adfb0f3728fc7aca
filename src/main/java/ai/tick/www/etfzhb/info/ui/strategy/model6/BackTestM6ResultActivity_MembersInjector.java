/*
 * Injects the activity's presenter. The Dagger component calls injectMembers, which takes one
 * presenter from the provider and stores it through BaseActivity_MembersInjector.injectMPresenter.
 * The constructor and create only keep the provider, and nothing is resolved until injection.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestM6ResultActivity_MembersInjector implements MembersInjector<BackTestM6ResultActivity> {
  private final Provider<BackTestM6ResultPresenter> mPresenterProvider;

  public BackTestM6ResultActivity_MembersInjector(
      Provider<BackTestM6ResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestM6ResultActivity> create(
      Provider<BackTestM6ResultPresenter> mPresenterProvider) {
    return new BackTestM6ResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackTestM6ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
