/*
 * Supplies a UnitDayListActivity with its presenter by taking one from the given provider and
 * passing it to the base activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitDayListActivity_MembersInjector implements MembersInjector<UnitDayListActivity> {
  private final Provider<UnitDayListPresenter> mPresenterProvider;

  public UnitDayListActivity_MembersInjector(Provider<UnitDayListPresenter> mPresenterProvider) {this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnitDayListActivity> create(Provider<UnitDayListPresenter> mPresenterProvider) {
    return new UnitDayListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnitDayListActivity instance) {
    // The provider is queried on each injection; its scope decides whether a fresh presenter is
    // created.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
