/*
 * Dagger members injector for MsgListActivity that fills the presenter field through
 * BaseActivity_MembersInjector, asking the provider for a MsgListPresenter on every injectMembers
 * call.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgListActivity_MembersInjector implements MembersInjector<MsgListActivity> {
  private final Provider<MsgListPresenter> mPresenterProvider;

  public MsgListActivity_MembersInjector(Provider<MsgListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MsgListActivity> create(Provider<MsgListPresenter> mPresenterProvider) {
    return new MsgListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MsgListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
