/*
 * Injects a SetNickNameActivity. Each injectMembers call asks the provider for a presenter and
 * hands it to BaseActivity_MembersInjector.injectMPresenter, which sets the activity's presenter
 * field. create is a static factory that does the same as the constructor.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetNickNameActivity_MembersInjector implements MembersInjector<SetNickNameActivity> {
  private final Provider<SetNickNamePresenter> mPresenterProvider;

  public SetNickNameActivity_MembersInjector(Provider<SetNickNamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetNickNameActivity> create(
      Provider<SetNickNamePresenter> mPresenterProvider) {
    return new SetNickNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetNickNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
