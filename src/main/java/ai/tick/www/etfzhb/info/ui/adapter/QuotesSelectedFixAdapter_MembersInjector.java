/*
 * Fills the followPresenter field of a QuotesSelectedFixAdapter from a Provider. injectMembers
 * takes one value from the provider per call and hands it to the static injectFollowPresenter,
 * which assigns the package-visible field directly. The field is not set by the adapter's
 * constructor and remains null until this injection runs.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesSelectedFixAdapter_MembersInjector implements MembersInjector<QuotesSelectedFixAdapter> {
  private final Provider<FollowPresenter> followPresenterProvider;

  public QuotesSelectedFixAdapter_MembersInjector(
      Provider<FollowPresenter> followPresenterProvider) {
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<QuotesSelectedFixAdapter> create(
      Provider<FollowPresenter> followPresenterProvider) {
    return new QuotesSelectedFixAdapter_MembersInjector(followPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesSelectedFixAdapter instance) {
    // Repeated calls ask the provider again each time, so the presenter assigned may differ
    // between injections.
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  public static void injectFollowPresenter(QuotesSelectedFixAdapter instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
