/*
 * Injects RankListActivity by taking a presenter from the provider on each injectMembers call and
 * passing it to the base activity's presenter injector, so mPresenter is set before the activity
 * uses it.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankListActivity_MembersInjector implements MembersInjector<RankListActivity> {
  private final Provider<RankListPresenter> mPresenterProvider;

  public RankListActivity_MembersInjector(Provider<RankListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RankListActivity> create(
      Provider<RankListPresenter> mPresenterProvider) {
    return new RankListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RankListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
