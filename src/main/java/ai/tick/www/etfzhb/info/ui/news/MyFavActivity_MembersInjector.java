/*
 * Injects a MyFavActivity after it is created by taking a presenter from the provider and storing
 * it through the base activity's injector, which owns the mPresenter field; each injectMembers
 * call asks the provider afresh.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavActivity_MembersInjector implements MembersInjector<MyFavActivity> {
  private final Provider<MyFavPresenter> mPresenterProvider;

  public MyFavActivity_MembersInjector(Provider<MyFavPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFavActivity> create(Provider<MyFavPresenter> mPresenterProvider) {
    return new MyFavActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFavActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
