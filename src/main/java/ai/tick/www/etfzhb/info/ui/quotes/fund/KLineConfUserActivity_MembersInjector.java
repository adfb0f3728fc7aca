/*
 * Gives a KLineConfUserActivity its presenter by passing a KLineConfPresenter to
 * BaseActivity_MembersInjector, which sets the field the activity inherits. It uses the same
 * presenter type as KLineConfActivity, so both screens share one presenter class.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KLineConfUserActivity_MembersInjector implements MembersInjector<KLineConfUserActivity> {
  private final Provider<KLineConfPresenter> mPresenterProvider;

  public KLineConfUserActivity_MembersInjector(Provider<KLineConfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KLineConfUserActivity> create(
      Provider<KLineConfPresenter> mPresenterProvider) {
    return new KLineConfUserActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(KLineConfUserActivity instance) {
    // The provider is asked once per injectMembers call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
