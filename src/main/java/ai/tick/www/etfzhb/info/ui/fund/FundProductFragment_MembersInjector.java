/*
 * A Dagger MembersInjector that sets the presenter on a FundProductFragment by delegating to
 * BaseFragment_MembersInjector.injectMPresenter. It obtains the presenter from the provider each
 * time it injects.
 */
package ai.tick.www.etfzhb.info.ui.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundProductFragment_MembersInjector implements MembersInjector<FundProductFragment> {
  private final Provider<FundProductPresenter> mPresenterProvider;

  public FundProductFragment_MembersInjector(Provider<FundProductPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FundProductFragment> create(
      Provider<FundProductPresenter> mPresenterProvider) {
    return new FundProductFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FundProductFragment instance) {
    // Injection goes through the base fragment's injector, so the presenter lands in the
    // mPresenter field that the base fragment declares.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
