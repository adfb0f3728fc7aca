/*
 * Gives MyPfListActivity its presenter. Each injectMembers call takes a value from the provider
 * and stores it through the BaseActivity injector, because the mPresenter field is declared in
 * BaseActivity, not in MyPfListActivity.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.mainpf.MyPfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPfListActivity_MembersInjector implements MembersInjector<MyPfListActivity> {
  private final Provider<MyPfPresenter> mPresenterProvider;

  public MyPfListActivity_MembersInjector(Provider<MyPfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyPfListActivity> create(
      Provider<MyPfPresenter> mPresenterProvider) {
    return new MyPfListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyPfListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
