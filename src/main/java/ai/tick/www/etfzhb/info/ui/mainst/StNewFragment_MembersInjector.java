/*
 * Supplies an StNewFragment with its StrategyPresenter. The injector holds a Provider, and each
 * injectMembers call takes a presenter from it and passes it to the base-fragment injector, which
 * sets the mPresenter field declared on BaseFragment.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StNewFragment_MembersInjector implements MembersInjector<StNewFragment> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StNewFragment_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StNewFragment> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new StNewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StNewFragment instance) {
    // get() is called once per injection, so whether fragments share a presenter depends on how
    // the Provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
