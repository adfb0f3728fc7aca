/*
 * Dagger members injector for SubStMainFragment. Each injectMembers call takes a
 * SubStMainPresenter from the provider and stores it in the presenter field that the fragment
 * inherits from BaseFragment.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubStMainFragment_MembersInjector implements MembersInjector<SubStMainFragment> {
  private final Provider<SubStMainPresenter> mPresenterProvider;

  public SubStMainFragment_MembersInjector(Provider<SubStMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SubStMainFragment> create(
      Provider<SubStMainPresenter> mPresenterProvider) {
    return new SubStMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SubStMainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
