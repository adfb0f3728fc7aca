/*
 * Puts a presenter into RTradeActivity after the activity is constructed. injectMembers takes a
 * value from the presenter provider on each call and passes it to BaseActivity_MembersInjector,
 * which stores it as the activity's mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.rtrade;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RTradeActivity_MembersInjector implements MembersInjector<RTradeActivity> {
  private final Provider<RTradePresenter> mPresenterProvider;

  public RTradeActivity_MembersInjector(Provider<RTradePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RTradeActivity> create(
      Provider<RTradePresenter> mPresenterProvider) {
    return new RTradeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RTradeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
