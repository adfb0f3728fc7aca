/*
 * Supplies a SetStaMineTabActivity with its presenter: each injectMembers call asks the provider
 * for a SetStaPresenter and hands it to the base activity's presenter setter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetStaMineTabActivity_MembersInjector implements MembersInjector<SetStaMineTabActivity> {
  private final Provider<SetStaPresenter> mPresenterProvider;

  public SetStaMineTabActivity_MembersInjector(Provider<SetStaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetStaMineTabActivity> create(
      Provider<SetStaPresenter> mPresenterProvider) {
    return new SetStaMineTabActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetStaMineTabActivity instance) {
    // Whether this is a new or shared presenter depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
