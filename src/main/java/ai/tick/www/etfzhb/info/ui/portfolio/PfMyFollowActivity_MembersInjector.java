/*
 * Injects the presenter into PfMyFollowActivity. create wraps a provider, and injectMembers takes
 * a presenter from that provider on every call and passes it to the base activity's injector.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.mainpf.FollowPfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PfMyFollowActivity_MembersInjector
    implements MembersInjector<PfMyFollowActivity> {
  private final Provider<FollowPfPresenter> mPresenterProvider;

  public PfMyFollowActivity_MembersInjector(Provider<FollowPfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PfMyFollowActivity> create(
      Provider<FollowPfPresenter> mPresenterProvider) {
    return new PfMyFollowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PfMyFollowActivity instance) {
    // A new get on every call, so whether presenters are shared depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
