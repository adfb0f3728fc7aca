/*
 * Supplies the fragment's presenter after the fragment is constructed. Each injectMembers call
 * takes a value from the stored provider and passes it to the base fragment's injector, which sets
 * the field. The fragment therefore receives its presenter from outside instead of creating one.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyReplyListFragment_MembersInjector implements MembersInjector<ReplyReplyListFragment> {
  private final Provider<ReplyReplyListPresenter> mPresenterProvider;

  public ReplyReplyListFragment_MembersInjector(Provider<ReplyReplyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReplyReplyListFragment> create(
      Provider<ReplyReplyListPresenter> mPresenterProvider) {
    return new ReplyReplyListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReplyReplyListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
