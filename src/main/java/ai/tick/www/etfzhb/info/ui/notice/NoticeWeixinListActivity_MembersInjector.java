/*
 * Puts the presenter into a NoticeWeixinListActivity. It takes the instance from the provider
 * given at creation and hands it to BaseActivity_MembersInjector, which sets the activity's
 * mPresenter field.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeWeixinListActivity_MembersInjector implements MembersInjector<NoticeWeixinListActivity> {
  private final Provider<NoticeWeixinListPresenter> mPresenterProvider;

  public NoticeWeixinListActivity_MembersInjector(
      Provider<NoticeWeixinListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeWeixinListActivity> create(
      Provider<NoticeWeixinListPresenter> mPresenterProvider) {
    return new NoticeWeixinListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeWeixinListActivity instance) {
    // Each injectMembers call asks the provider again, so the presenter's lifetime depends on how
    // that provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
