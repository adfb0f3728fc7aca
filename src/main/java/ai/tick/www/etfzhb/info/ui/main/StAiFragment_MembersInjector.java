/*
 * Fills an StAiFragment's presenter. Each injectMembers call takes an StAiPresenter from the
 * provider, new or shared as the provider decides, and sets it through
 * BaseFragment_MembersInjector.injectMPresenter. The same provider serves every fragment injected
 * by this instance.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StAiFragment_MembersInjector implements MembersInjector<StAiFragment> {
  private final Provider<StAiPresenter> mPresenterProvider;

  public StAiFragment_MembersInjector(Provider<StAiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StAiFragment> create(Provider<StAiPresenter> mPresenterProvider) {
    return new StAiFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StAiFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
