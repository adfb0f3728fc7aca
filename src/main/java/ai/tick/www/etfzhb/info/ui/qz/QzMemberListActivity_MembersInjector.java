/*
 * Dagger members injector that takes a presenter from its provider and hands it to the base
 * activity's injector, which assigns it to the activity.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzMemberListActivity_MembersInjector implements MembersInjector<QzMemberListActivity> {
  private final Provider<QzMemberListPresenter> mPresenterProvider;

  public QzMemberListActivity_MembersInjector(Provider<QzMemberListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzMemberListActivity> create(
      Provider<QzMemberListPresenter> mPresenterProvider) {
    return new QzMemberListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzMemberListActivity instance) {
    // Each call gets a presenter from the provider and assigns it to the activity's mPresenter
    // field.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
