/*
 * Sets QuoteIndexAdapter's package-private followPresenter field through Dagger's MembersInjector
 * contract. create wraps a provider, and injectMembers asks that provider for a presenter and
 * assigns it to the field. Nothing is injected until injectMembers or injectFollowPresenter is
 * called.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteIndexAdapter_MembersInjector implements MembersInjector<QuoteIndexAdapter> {
  private final Provider<FollowPresenter> followPresenterProvider;

  public QuoteIndexAdapter_MembersInjector(Provider<FollowPresenter> followPresenterProvider) {
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<QuoteIndexAdapter> create(
      Provider<FollowPresenter> followPresenterProvider) {
    return new QuoteIndexAdapter_MembersInjector(followPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteIndexAdapter instance) {
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  public static void injectFollowPresenter(QuoteIndexAdapter instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
