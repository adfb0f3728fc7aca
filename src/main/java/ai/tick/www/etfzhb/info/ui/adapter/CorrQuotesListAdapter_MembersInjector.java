/*
 * Fills the FollowPresenter field of a CorrQuotesListAdapter from a Provider, following Dagger's
 * MembersInjector contract. create only wraps the provider. Each injectMembers call asks the
 * provider for a presenter and passes it to the static injectFollowPresenter, which writes the
 * package-visible field directly.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CorrQuotesListAdapter_MembersInjector implements MembersInjector<CorrQuotesListAdapter> {
  private final Provider<FollowPresenter> followPresenterProvider;

  public CorrQuotesListAdapter_MembersInjector(Provider<FollowPresenter> followPresenterProvider) {
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<CorrQuotesListAdapter> create(
      Provider<FollowPresenter> followPresenterProvider) {
    return new CorrQuotesListAdapter_MembersInjector(followPresenterProvider);
  }

  @Override
  public void injectMembers(CorrQuotesListAdapter instance) {
    // The provider is queried on every call, so its scoping decides whether adapters share one
    // presenter.
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  public static void injectFollowPresenter(CorrQuotesListAdapter instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
