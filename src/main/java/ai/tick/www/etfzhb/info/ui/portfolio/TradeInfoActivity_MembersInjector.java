/*
 * Each injectMembers call takes one presenter from the provider and assigns it to the activity's
 * mPresenter through the base activity's injector. create is the static way to build this injector
 * around a provider.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeInfoActivity_MembersInjector
    implements MembersInjector<TradeInfoActivity> {
  private final Provider<TradeInfoPresenter> mPresenterProvider;

  public TradeInfoActivity_MembersInjector(Provider<TradeInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TradeInfoActivity> create(
      Provider<TradeInfoPresenter> mPresenterProvider) {
    return new TradeInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TradeInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
