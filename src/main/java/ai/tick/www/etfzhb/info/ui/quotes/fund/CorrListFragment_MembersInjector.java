/*
 * Gives a CorrListFragment its presenter. The provider passed to the constructor or to create is
 * kept, and each injectMembers call asks it for a fresh value.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CorrListFragment_MembersInjector
    implements MembersInjector<CorrListFragment> {
  private final Provider<CorrListPresenter> mPresenterProvider;

  public CorrListFragment_MembersInjector(Provider<CorrListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CorrListFragment> create(
      Provider<CorrListPresenter> mPresenterProvider) {
    return new CorrListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CorrListFragment instance) {
    // The presenter is stored through the base fragment's setter, so the field it fills is the one
    // BaseFragment declares.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
