/*
 * Injects SectorListFragment's presenter. Each injectMembers call takes a presenter from the
 * provider and hands it to the base fragment's injector, which sets it on the instance. Whether
 * that presenter is new or shared depends on the provider's scope.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectorListFragment_MembersInjector implements MembersInjector<SectorListFragment> {
  private final Provider<SectorListPresenter> mPresenterProvider;

  public SectorListFragment_MembersInjector(Provider<SectorListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SectorListFragment> create(
      Provider<SectorListPresenter> mPresenterProvider) {
    return new SectorListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SectorListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
