/*
 * Supplies RoScoreInfoFragment with its presenter: injectMembers takes a presenter from the
 * provider on each call and stores it through BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoScoreInfoFragment_MembersInjector implements MembersInjector<RoScoreInfoFragment> {
  private final Provider<RoScoreInfoPresenter> mPresenterProvider;

  public RoScoreInfoFragment_MembersInjector(Provider<RoScoreInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RoScoreInfoFragment> create(
      Provider<RoScoreInfoPresenter> mPresenterProvider) {
    return new RoScoreInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RoScoreInfoFragment instance) {
    // A provider value is fetched for each injected instance, not reused across fragments.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
