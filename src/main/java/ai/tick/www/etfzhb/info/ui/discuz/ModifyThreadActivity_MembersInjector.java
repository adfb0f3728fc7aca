/*
 * Dagger members injector for ModifyThreadActivity: it holds a provider of ModifyThreadPresenter,
 * and on each injectMembers call it takes a value from that provider and hands it to
 * BaseActivity_MembersInjector, which sets the activity's presenter field.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyThreadActivity_MembersInjector
    implements MembersInjector<ModifyThreadActivity> {
  private final Provider<ModifyThreadPresenter> mPresenterProvider;

  public ModifyThreadActivity_MembersInjector(Provider<ModifyThreadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyThreadActivity> create(
      Provider<ModifyThreadPresenter> mPresenterProvider) {
    return new ModifyThreadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
