/*
 * Gives a StrategyInfoActivity its presenter. The injector keeps one provider and, on each
 * injectMembers call, takes a presenter from it and passes it to the base activity's injection
 * method.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyInfoActivity_MembersInjector
    implements MembersInjector<StrategyInfoActivity> {
  private final Provider<StrategyInfoPresenter> mPresenterProvider;

  public StrategyInfoActivity_MembersInjector(Provider<StrategyInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyInfoActivity> create(
      Provider<StrategyInfoPresenter> mPresenterProvider) {
    return new StrategyInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyInfoActivity instance) {
    // get() is called once per injection, so injecting again asks the provider for a presenter
    // again.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
