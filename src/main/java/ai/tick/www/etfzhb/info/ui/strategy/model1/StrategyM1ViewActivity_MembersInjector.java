/*
 * Supplies the activity's presenter. injectMembers takes one presenter from the provider and
 * passes it to the base activity's injector, which sets mPresenter. The activity's initInjector
 * triggers this injection.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyM1ViewActivity_MembersInjector implements MembersInjector<StrategyM1ViewActivity> {
  private final Provider<BackTestM1ConfigPresenter> mPresenterProvider;

  public StrategyM1ViewActivity_MembersInjector(Provider<BackTestM1ConfigPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyM1ViewActivity> create(Provider<BackTestM1ConfigPresenter> mPresenterProvider) {
    return new StrategyM1ViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyM1ViewActivity instance) {
    // Only the inherited presenter is injected, since the activity declares no injected fields of
    // its own.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
