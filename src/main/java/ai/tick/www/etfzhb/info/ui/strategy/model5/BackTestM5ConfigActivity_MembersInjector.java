/*
 * Supplies BackTestM5ConfigActivity with its presenter for Dagger: create or the constructor keeps
 * a presenter provider, and injectMembers takes one presenter from it and hands it to the
 * base-activity injector, which sets the presenter field the activity inherits.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestM5ConfigActivity_MembersInjector implements MembersInjector<BackTestM5ConfigActivity> {
  private final Provider<BackTestM5ConfigPresenter> mPresenterProvider;

  public BackTestM5ConfigActivity_MembersInjector(
      Provider<BackTestM5ConfigPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackTestM5ConfigActivity> create(
      Provider<BackTestM5ConfigPresenter> mPresenterProvider) {
    return new BackTestM5ConfigActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackTestM5ConfigActivity instance) {
    // The provider is asked for a presenter on every injectMembers call, so injecting the same
    // activity twice requests two.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
