/*
 * Supplies AddStockTabActivity with its presenter. injectMembers asks the provider for a presenter
 * on each call and stores it through BaseActivity_MembersInjector.injectMPresenter; create is a
 * static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddStockTabActivity_MembersInjector implements MembersInjector<AddStockTabActivity> {
  private final Provider<AddStockTabPresenter> mPresenterProvider;

  public AddStockTabActivity_MembersInjector(Provider<AddStockTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddStockTabActivity> create(
      Provider<AddStockTabPresenter> mPresenterProvider) {
    return new AddStockTabActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddStockTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
