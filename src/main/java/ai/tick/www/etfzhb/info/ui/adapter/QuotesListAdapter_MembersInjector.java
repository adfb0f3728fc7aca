/*
 * Sets QuotesListAdapter's package-private followPresenter field through Dagger's MembersInjector
 * contract. create wraps a provider, and injectMembers asks that provider for a presenter and
 * assigns it to the field. Nothing is injected until injectMembers or injectFollowPresenter is
 * called.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesListAdapter_MembersInjector
    implements MembersInjector<QuotesListAdapter> {
  private final Provider<FollowPresenter> followPresenterProvider;

  public QuotesListAdapter_MembersInjector(Provider<FollowPresenter> followPresenterProvider) {
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<QuotesListAdapter> create(
      Provider<FollowPresenter> followPresenterProvider) {
    return new QuotesListAdapter_MembersInjector(followPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesListAdapter instance) {
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  public static void injectFollowPresenter(QuotesListAdapter instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
