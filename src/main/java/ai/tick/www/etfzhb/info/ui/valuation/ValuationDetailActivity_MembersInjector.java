/*
 * Dagger members injector for ValuationDetailActivity; each injectMembers call sets a presenter
 * from the provider through the base activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValuationDetailActivity_MembersInjector
    implements MembersInjector<ValuationDetailActivity> {
  private final Provider<ValuationDetailPresenter> mPresenterProvider;

  public ValuationDetailActivity_MembersInjector(
      Provider<ValuationDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ValuationDetailActivity> create(
      Provider<ValuationDetailPresenter> mPresenterProvider) {
    return new ValuationDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ValuationDetailActivity instance) {
    // The presenter is asked of the provider on every call; whether it is a new instance depends
    // on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
