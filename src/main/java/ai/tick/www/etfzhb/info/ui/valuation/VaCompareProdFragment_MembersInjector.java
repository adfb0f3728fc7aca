/*
 * Dagger members injector for VaCompareProdFragment: each injectMembers call takes a presenter
 * from the provider and sets it through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VaCompareProdFragment_MembersInjector
    implements MembersInjector<VaCompareProdFragment> {
  private final Provider<VaCompareProdPresenter> mPresenterProvider;

  public VaCompareProdFragment_MembersInjector(
      Provider<VaCompareProdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VaCompareProdFragment> create(
      Provider<VaCompareProdPresenter> mPresenterProvider) {
    return new VaCompareProdFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VaCompareProdFragment instance) {
    // Sets the mPresenter field declared in the base fragment; the presenter is asked of the
    // provider on every call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
