/*
 * Supplies the presenter to SVIPUserFragment. Each injectMembers call takes a value from the
 * stored provider and hands it to the base fragment's injector, which sets mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.vip.VipZonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SVIPUserFragment_MembersInjector implements MembersInjector<SVIPUserFragment> {
  private final Provider<VipZonePresenter> mPresenterProvider;

  public SVIPUserFragment_MembersInjector(Provider<VipZonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SVIPUserFragment> create(
      Provider<VipZonePresenter> mPresenterProvider) {
    return new SVIPUserFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SVIPUserFragment instance) {
    // The assignment goes through BaseFragment_MembersInjector because mPresenter is declared on
    // the base fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
