/*
 * Dagger members injector for the activity: it supplies the presenter through
 * BaseActivity_MembersInjector, since the activity's only injected field is set by the base
 * activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesIndEditStep2Activity_MembersInjector implements MembersInjector<RulesIndEditStep2Activity> {
  private final Provider<RulesIndStep2Presenter> mPresenterProvider;

  public RulesIndEditStep2Activity_MembersInjector(
      Provider<RulesIndStep2Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulesIndEditStep2Activity> create(
      Provider<RulesIndStep2Presenter> mPresenterProvider) {
    return new RulesIndEditStep2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulesIndEditStep2Activity instance) {
    // Each injection makes a fresh provider call; whether that returns a shared presenter depends
    // on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
