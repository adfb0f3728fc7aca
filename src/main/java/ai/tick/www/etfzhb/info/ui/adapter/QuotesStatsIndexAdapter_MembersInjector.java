/*
 * Supplies QuotesStatsIndexAdapter's followPresenter field from a Dagger provider after the
 * adapter has been constructed by hand.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesStatsIndexAdapter_MembersInjector
    implements MembersInjector<QuotesStatsIndexAdapter> {
  private final Provider<FollowPresenter> followPresenterProvider;

  public QuotesStatsIndexAdapter_MembersInjector(Provider<FollowPresenter> followPresenterProvider) {
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<QuotesStatsIndexAdapter> create(
      Provider<FollowPresenter> followPresenterProvider) {
    return new QuotesStatsIndexAdapter_MembersInjector(followPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesStatsIndexAdapter instance) {
    // Asks the provider for a presenter on each call, so whether instances are shared depends on
    // the provider's binding scope.
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  /**
   * Static, so callers holding a presenter can set the field without a provider.
   */
  public static void injectFollowPresenter(QuotesStatsIndexAdapter instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
