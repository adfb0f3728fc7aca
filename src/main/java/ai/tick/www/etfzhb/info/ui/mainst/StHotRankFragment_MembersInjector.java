/*
 * Supplies a StHotRankFragment with its presenter. The constructor keeps a Provider. Each
 * injectMembers call then asks it for a StHotRankPresenter and passes that to the shared
 * base-fragment injector, which sets the fragment's presenter field.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StHotRankFragment_MembersInjector implements MembersInjector<StHotRankFragment> {
  private final Provider<StHotRankPresenter> mPresenterProvider;

  public StHotRankFragment_MembersInjector(Provider<StHotRankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StHotRankFragment> create(
      Provider<StHotRankPresenter> mPresenterProvider) {
    return new StHotRankFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StHotRankFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
