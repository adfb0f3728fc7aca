/*
 * Supplies the notice settings screen with its presenter: injectMembers takes one presenter from
 * the provider on each call and assigns it through the base activity's presenter injector.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class NoticeManagerActivity_MembersInjector
    implements MembersInjector<NoticeManagerActivity> {
  private final Provider<NoticeManagerPresenter> mPresenterProvider;

  public NoticeManagerActivity_MembersInjector(
      Provider<NoticeManagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeManagerActivity> create(
      Provider<NoticeManagerPresenter> mPresenterProvider) {
    return new NoticeManagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeManagerActivity instance) {
    // This is the mPresenter the screen's click handler sends flag updates through.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
