/*
 * Fills the presenter field of MainNewsFragment from a Provider of MainNewsPresenter each time
 * Dagger injects the fragment, which initInjector triggers.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainNewsFragment_MembersInjector implements MembersInjector<MainNewsFragment> {
  private final Provider<MainNewsPresenter> mPresenterProvider;

  public MainNewsFragment_MembersInjector(Provider<MainNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainNewsFragment> create(
      Provider<MainNewsPresenter> mPresenterProvider) {
    return new MainNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainNewsFragment instance) {
    // Takes one value from the provider on each injection and sets it through the base class's
    // presenter injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
