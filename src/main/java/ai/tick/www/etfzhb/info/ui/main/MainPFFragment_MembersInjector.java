/*
 * Injects a MainPFFragment by getting a MainPfPresenter from the provider and storing it, through
 * BaseFragment's injection helper, in the inherited presenter field. Each injectMembers call asks
 * the provider again.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPFFragment_MembersInjector implements MembersInjector<MainPFFragment> {
  private final Provider<MainPfPresenter> mPresenterProvider;

  public MainPFFragment_MembersInjector(Provider<MainPfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainPFFragment> create(
      Provider<MainPfPresenter> mPresenterProvider) {
    return new MainPFFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainPFFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
