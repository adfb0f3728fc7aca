/*
 * A Dagger members injector that gives the activity's mPresenter a value from the provider on each
 * injectMembers call, letting the base activity's injector write the field.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<MySectionPresenter> mPresenterProvider;

  public SettingsActivity_MembersInjector(Provider<MySectionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<MySectionPresenter> mPresenterProvider) {
    return new SettingsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // get() is called once per injection, and the provider's scoping decides whether instances are
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
