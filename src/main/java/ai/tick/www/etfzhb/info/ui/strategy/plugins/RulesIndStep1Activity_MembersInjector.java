/*
 * Supplies the activity's presenter at injection time: injectMembers asks the provider for a
 * presenter and passes it to the base activity's injector, which stores it in mPresenter. The
 * constructor and create only keep the provider, so no presenter is obtained until injectMembers
 * runs, which the component's inject call in initInjector triggers.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesIndStep1Activity_MembersInjector implements MembersInjector<RulesIndStep1Activity> {
  private final Provider<RulesIndStep1Presenter> mPresenterProvider;

  public RulesIndStep1Activity_MembersInjector(Provider<RulesIndStep1Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulesIndStep1Activity> create(
      Provider<RulesIndStep1Presenter> mPresenterProvider) {
    return new RulesIndStep1Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulesIndStep1Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
