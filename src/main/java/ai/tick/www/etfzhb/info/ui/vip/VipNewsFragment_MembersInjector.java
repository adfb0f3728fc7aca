/*
 * Injects VipNewsFragment's presenter. Each injectMembers call takes a VipZonePresenter from the
 * provider and passes it to BaseFragment_MembersInjector, which sets the mPresenter field declared
 * in BaseFragment.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipNewsFragment_MembersInjector implements MembersInjector<VipNewsFragment> {
  private final Provider<VipZonePresenter> mPresenterProvider;

  public VipNewsFragment_MembersInjector(Provider<VipZonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipNewsFragment> create(
      Provider<VipZonePresenter> mPresenterProvider) {
    return new VipNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipNewsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
