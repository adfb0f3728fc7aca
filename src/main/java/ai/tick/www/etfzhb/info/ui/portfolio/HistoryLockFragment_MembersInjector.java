/*
 * Gives a HistoryLockFragment its PfStatsPresenter. Each injectMembers call takes one presenter
 * from the provider and passes it to BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryLockFragment_MembersInjector implements MembersInjector<HistoryLockFragment> {
  private final Provider<PfStatsPresenter> mPresenterProvider;

  public HistoryLockFragment_MembersInjector(Provider<PfStatsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryLockFragment> create(Provider<PfStatsPresenter> mPresenterProvider) {
    return new HistoryLockFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryLockFragment instance) {
    // The provider is asked again per injection, so whether fragments share a presenter depends on
    // its scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
