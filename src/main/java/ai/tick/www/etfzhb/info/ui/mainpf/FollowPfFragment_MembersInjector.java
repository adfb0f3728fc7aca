/*
 * Dagger members injector for the fragment. Each injectMembers call takes a presenter from the
 * provider and sets it through the base fragment's injector, which fills the inherited mPresenter
 * field.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowPfFragment_MembersInjector
    implements MembersInjector<FollowPfFragment> {
  private final Provider<FollowPfPresenter> mPresenterProvider;

  public FollowPfFragment_MembersInjector(Provider<FollowPfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FollowPfFragment> create(
      Provider<FollowPfPresenter> mPresenterProvider) {
    return new FollowPfFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FollowPfFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
