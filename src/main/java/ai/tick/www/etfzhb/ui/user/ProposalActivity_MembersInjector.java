/*
 * Dagger members injector for ProposalActivity: each injectMembers call takes a fresh presenter
 * from the provider and hands it to the base activity's injection helper, which sets mPresenter.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProposalActivity_MembersInjector implements MembersInjector<ProposalActivity> {
  private final Provider<ProposalPresenter> mPresenterProvider;

  public ProposalActivity_MembersInjector(Provider<ProposalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProposalActivity> create(
      Provider<ProposalPresenter> mPresenterProvider) {
    return new ProposalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProposalActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
