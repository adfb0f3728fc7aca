/*
 * Supplies a PFStockActivity with its presenter. injectMembers asks the stored Provider for a
 * PFStockPresenter and passes it to the base activity's injectMPresenter, so the field is set
 * through BaseActivity's injector. create is a static shortcut to the constructor.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PFStockActivity_MembersInjector implements MembersInjector<PFStockActivity> {
  private final Provider<PFStockPresenter> mPresenterProvider;

  public PFStockActivity_MembersInjector(Provider<PFStockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PFStockActivity> create(Provider<PFStockPresenter> mPresenterProvider) {
    return new PFStockActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PFStockActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
