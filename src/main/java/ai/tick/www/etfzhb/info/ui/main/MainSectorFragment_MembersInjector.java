/*
 * Dagger injector for MainSectorFragment. Each injectMembers call takes one presenter from the
 * provider and stores it in mPresenter through the base fragment's injector. The provider decides
 * whether that presenter is new or shared.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainSectorFragment_MembersInjector implements MembersInjector<MainSectorFragment> {
  private final Provider<MainSectorPresenter> mPresenterProvider;

  public MainSectorFragment_MembersInjector(Provider<MainSectorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainSectorFragment> create(
      Provider<MainSectorPresenter> mPresenterProvider) {
    return new MainSectorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainSectorFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
