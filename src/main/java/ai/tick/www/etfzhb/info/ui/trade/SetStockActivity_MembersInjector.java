/*
 * Supplies a SetStockActivity with its presenter. injectMembers takes a SetStockPresenter from the
 * stored provider and assigns it through the base activity's injectMPresenter, which sets the
 * mPresenter field that the activity's calls go through. create wraps the constructor.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetStockActivity_MembersInjector implements MembersInjector<SetStockActivity> {
  private final Provider<SetStockPresenter> mPresenterProvider;

  public SetStockActivity_MembersInjector(Provider<SetStockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetStockActivity> create(
      Provider<SetStockPresenter> mPresenterProvider) {
    return new SetStockActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetStockActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
