/*
 * Injects a ReplyReplyDetailsPresenter into a ReplyReplyDetailActivity. Each injectMembers call
 * takes one presenter from the provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets it on the activity's base class.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyReplyDetailActivity_MembersInjector implements MembersInjector<ReplyReplyDetailActivity> {
  private final Provider<ReplyReplyDetailsPresenter> mPresenterProvider;

  /**
   * Keeps the provider itself rather than a presenter, so no presenter is obtained until
   * injectMembers runs.
   */
  public ReplyReplyDetailActivity_MembersInjector(
      Provider<ReplyReplyDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReplyReplyDetailActivity> create(
      Provider<ReplyReplyDetailsPresenter> mPresenterProvider) {
    return new ReplyReplyDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReplyReplyDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
