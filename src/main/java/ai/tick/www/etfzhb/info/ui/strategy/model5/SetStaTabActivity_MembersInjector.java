/*
 * Dagger members injector for SetStaTabActivity. injectMembers takes a SetStaPresenter from its
 * provider and passes it, with the activity instance, to
 * BaseActivity_MembersInjector.injectMPresenter. It holds no other state and does no other
 * injection.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetStaTabActivity_MembersInjector implements MembersInjector<SetStaTabActivity> {
  private final Provider<SetStaPresenter> mPresenterProvider;

  public SetStaTabActivity_MembersInjector(Provider<SetStaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetStaTabActivity> create(
      Provider<SetStaPresenter> mPresenterProvider) {
    return new SetStaTabActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetStaTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
