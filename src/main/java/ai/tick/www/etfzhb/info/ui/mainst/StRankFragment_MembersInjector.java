/*
 * Gives an StRankFragment its MainRankStyPresenter. Each injectMembers call takes one presenter
 * from the held Provider and stores it, through the base-fragment injector, in BaseFragment's
 * mPresenter field, which the refresh handler and initData then use.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.main.MainRankStyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StRankFragment_MembersInjector implements MembersInjector<StRankFragment> {
  private final Provider<MainRankStyPresenter> mPresenterProvider;

  public StRankFragment_MembersInjector(Provider<MainRankStyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StRankFragment> create(
      Provider<MainRankStyPresenter> mPresenterProvider) {
    return new StRankFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StRankFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
