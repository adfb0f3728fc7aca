/*
 * Supplies QuotesStatsListFixAdapter's followPresenter field from a Dagger provider, because the
 * adapter is constructed directly rather than by the graph.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesStatsListFixAdapter_MembersInjector
    implements MembersInjector<QuotesStatsListFixAdapter> {
  private final Provider<FollowPresenter> followPresenterProvider;

  public QuotesStatsListFixAdapter_MembersInjector(
      Provider<FollowPresenter> followPresenterProvider) {
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<QuotesStatsListFixAdapter> create(
      Provider<FollowPresenter> followPresenterProvider) {
    return new QuotesStatsListFixAdapter_MembersInjector(followPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesStatsListFixAdapter instance) {
    // Fetches a presenter from the provider on each call, so sharing follows the provider's scope.
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  /**
   * Static, so a presenter can be assigned directly without building an injector.
   */
  public static void injectFollowPresenter(QuotesStatsListFixAdapter instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
