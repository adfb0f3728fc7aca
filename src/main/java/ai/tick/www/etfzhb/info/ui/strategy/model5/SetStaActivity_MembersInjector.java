/*
 * Supplies SetStaActivity's presenter. Each injectMembers call takes a SetStaPresenter from the
 * provider and stores it through BaseActivity_MembersInjector.injectMPresenter, setting the
 * mPresenter field the activity uses to request strategy details.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetStaActivity_MembersInjector implements MembersInjector<SetStaActivity> {
  private final Provider<SetStaPresenter> mPresenterProvider;

  public SetStaActivity_MembersInjector(Provider<SetStaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetStaActivity> create(
      Provider<SetStaPresenter> mPresenterProvider) {
    return new SetStaActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetStaActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
