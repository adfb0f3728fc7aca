/*
 * Fills the presenter field of a MainRankStyFragment during injection. injectMembers takes one
 * presenter from the provider per call and stores it through the base fragment's injector. The
 * fragment's mPresenter is usable only after this has run.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRankStyFragment_MembersInjector implements MembersInjector<MainRankStyFragment> {
  private final Provider<MainRankStyPresenter> mPresenterProvider;

  public MainRankStyFragment_MembersInjector(
      Provider<MainRankStyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainRankStyFragment> create(
      Provider<MainRankStyPresenter> mPresenterProvider) {
    return new MainRankStyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainRankStyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
