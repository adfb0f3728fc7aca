/*
 * Supplies HzQuoteTabActivity's presenter. create wraps a provider, and each injectMembers call
 * takes a value from it and stores it through BaseActivity_MembersInjector.injectMPresenter; this
 * is how the inject(this) call in initInjector sets mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HzQuoteTabActivity_MembersInjector implements MembersInjector<HzQuoteTabActivity> {
  private final Provider<HzQuotesPresenter> mPresenterProvider;

  public HzQuoteTabActivity_MembersInjector(Provider<HzQuotesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HzQuoteTabActivity> create(
      Provider<HzQuotesPresenter> mPresenterProvider) {
    return new HzQuoteTabActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HzQuoteTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
