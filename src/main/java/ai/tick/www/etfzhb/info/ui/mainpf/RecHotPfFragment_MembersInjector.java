/*
 * Dagger injection: each call to injectMembers takes one RecPfPresenter from the provider and
 * stores it in the presenter field inherited from BaseFragment.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecHotPfFragment_MembersInjector implements MembersInjector<RecHotPfFragment> {
  private final Provider<RecPfPresenter> mPresenterProvider;

  public RecHotPfFragment_MembersInjector(Provider<RecPfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecHotPfFragment> create(
      Provider<RecPfPresenter> mPresenterProvider) {
    return new RecHotPfFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecHotPfFragment instance) {
    // The field belongs to BaseFragment, so it is set through BaseFragment's injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
