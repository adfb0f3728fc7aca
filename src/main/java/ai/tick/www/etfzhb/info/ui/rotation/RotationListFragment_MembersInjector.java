/*
 * Fills the inherited mPresenter field of a RotationListFragment. injectMembers takes a
 * RotationTabPresenter from the provider on each call and hands it to the base fragment's
 * injector. The presenter has to be in place before initData runs, because initData calls it.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotationListFragment_MembersInjector implements MembersInjector<RotationListFragment> {
  private final Provider<RotationTabPresenter> mPresenterProvider;

  public RotationListFragment_MembersInjector(Provider<RotationTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RotationListFragment> create(
      Provider<RotationTabPresenter> mPresenterProvider) {
    return new RotationListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RotationListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
