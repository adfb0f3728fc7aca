/*
 * Fills RulesAddActivity's presenter field, declared in BaseActivity, through
 * BaseActivity_MembersInjector. Each injectMembers call takes a fresh value from the presenter
 * provider, and create is a static shortcut to the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesAddActivity_MembersInjector implements MembersInjector<RulesAddActivity> {
  private final Provider<RulesAddPresenter> mPresenterProvider;

  public RulesAddActivity_MembersInjector(Provider<RulesAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulesAddActivity> create(
      Provider<RulesAddPresenter> mPresenterProvider) {
    return new RulesAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulesAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
