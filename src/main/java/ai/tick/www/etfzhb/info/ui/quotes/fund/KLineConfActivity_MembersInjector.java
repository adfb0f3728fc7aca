/*
 * Gives a KLineConfActivity its presenter by passing a KLineConfPresenter to
 * BaseActivity_MembersInjector, which sets the presenter field the activity inherits. The provider
 * is kept and asked again on every injectMembers call.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KLineConfActivity_MembersInjector implements MembersInjector<KLineConfActivity> {
  private final Provider<KLineConfPresenter> mPresenterProvider;

  public KLineConfActivity_MembersInjector(Provider<KLineConfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KLineConfActivity> create(
      Provider<KLineConfPresenter> mPresenterProvider) {
    return new KLineConfActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(KLineConfActivity instance) {
    // One provider call per injection, so each activity gets whatever instance the provider yields
    // for that call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
