/*
 * Supplies a VipUserFragment with its presenter. create wraps a Provider, and injectMembers takes
 * a VipZonePresenter from it on each call and passes it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipUserFragment_MembersInjector implements MembersInjector<VipUserFragment> {
  private final Provider<VipZonePresenter> mPresenterProvider;

  public VipUserFragment_MembersInjector(Provider<VipZonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipUserFragment> create(
      Provider<VipZonePresenter> mPresenterProvider) {
    return new VipUserFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipUserFragment instance) {
    // One provider lookup per injection; scoping decides whether the fragments share one
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
