/*
 * Supplies a VipStrategyFragment with its presenter. create wraps a Provider, and each
 * injectMembers call takes a VipZonePresenter from it and passes it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipStrategyFragment_MembersInjector implements MembersInjector<VipStrategyFragment> {
  private final Provider<VipZonePresenter> mPresenterProvider;

  public VipStrategyFragment_MembersInjector(Provider<VipZonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipStrategyFragment> create(
      Provider<VipZonePresenter> mPresenterProvider) {
    return new VipStrategyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipStrategyFragment instance) {
    // get() is called once per injection; whether that gives a new or a shared presenter depends
    // on how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
