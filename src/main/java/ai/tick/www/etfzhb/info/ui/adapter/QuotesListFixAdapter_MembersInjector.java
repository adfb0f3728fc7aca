/*
 * Fills the followPresenter field of a QuotesListFixAdapter from a Provider. injectMembers takes
 * one value from the provider on each call and passes it to the static injectFollowPresenter,
 * which writes the package-visible field directly. The adapter's constructor never sets this
 * field, so it stays null until injection runs.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesListFixAdapter_MembersInjector implements MembersInjector<QuotesListFixAdapter> {
  private final Provider<FollowPresenter> followPresenterProvider;

  public QuotesListFixAdapter_MembersInjector(Provider<FollowPresenter> followPresenterProvider) {
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<QuotesListFixAdapter> create(
      Provider<FollowPresenter> followPresenterProvider) {
    return new QuotesListFixAdapter_MembersInjector(followPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesListFixAdapter instance) {
    // Each call asks the provider again, so repeated injection may assign a different presenter
    // instance.
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  public static void injectFollowPresenter(QuotesListFixAdapter instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
