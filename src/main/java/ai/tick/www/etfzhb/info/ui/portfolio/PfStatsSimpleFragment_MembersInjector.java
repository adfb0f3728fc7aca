/*
 * Fills in the presenter of a PfStatsSimpleFragment: injectMembers asks the provider for a
 * PfStatsPresenter and passes it, together with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter. Each injectMembers call asks the provider again,
 * so injecting the same fragment twice may assign a different presenter.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PfStatsSimpleFragment_MembersInjector implements MembersInjector<PfStatsSimpleFragment> {
  private final Provider<PfStatsPresenter> mPresenterProvider;

  public PfStatsSimpleFragment_MembersInjector(Provider<PfStatsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PfStatsSimpleFragment> create(Provider<PfStatsPresenter> mPresenterProvider) {
    return new PfStatsSimpleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PfStatsSimpleFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
