/*
 * Lets Dagger fill in the presenter of a PriceCurveISCFragment. create wraps a presenter provider,
 * and injectMembers takes a presenter from it and stores it through BaseFragment_MembersInjector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceCurveISCFragment_MembersInjector implements MembersInjector<PriceCurveISCFragment> {
  private final Provider<PriceCurveISCPresenter> mPresenterProvider;

  public PriceCurveISCFragment_MembersInjector(Provider<PriceCurveISCPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PriceCurveISCFragment> create(
      Provider<PriceCurveISCPresenter> mPresenterProvider) {
    return new PriceCurveISCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PriceCurveISCFragment instance) {
    // Each call asks the provider again, so the instance received depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
