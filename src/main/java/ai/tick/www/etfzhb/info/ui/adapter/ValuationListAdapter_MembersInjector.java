/*
 * Fills a ValuationListAdapter's followPresenter from a Dagger Provider. injectMembers asks the
 * provider for an instance on each call and writes it into the package-visible field through
 * injectFollowPresenter. That method can also be called directly with a ready presenter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValuationListAdapter_MembersInjector
    implements MembersInjector<ValuationListAdapter> {
  private final Provider<FollowPresenter> followPresenterProvider;

  public ValuationListAdapter_MembersInjector(Provider<FollowPresenter> followPresenterProvider) {
    this.followPresenterProvider = followPresenterProvider;
  }

  public static MembersInjector<ValuationListAdapter> create(
      Provider<FollowPresenter> followPresenterProvider) {
    return new ValuationListAdapter_MembersInjector(followPresenterProvider);
  }

  @Override
  public void injectMembers(ValuationListAdapter instance) {
    // Provider.get runs on every injection, so whether adapters share one presenter depends on how
    // the provider is scoped.
    injectFollowPresenter(instance, followPresenterProvider.get());
  }

  public static void injectFollowPresenter(ValuationListAdapter instance,
      FollowPresenter followPresenter) {
    instance.followPresenter = followPresenter;
  }
}
