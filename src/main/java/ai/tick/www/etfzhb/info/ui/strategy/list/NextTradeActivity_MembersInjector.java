/*
 * Dagger injector for NextTradeActivity that passes a presenter from its provider to the base
 * activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NextTradeActivity_MembersInjector implements MembersInjector<NextTradeActivity> {
  private final Provider<NextTradePresenter> mPresenterProvider;

  public NextTradeActivity_MembersInjector(Provider<NextTradePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NextTradeActivity> create(
      Provider<NextTradePresenter> mPresenterProvider) {
    return new NextTradeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NextTradeActivity instance) {
    // get() is called on each injection, so the binding's scope decides whether presenters are
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
