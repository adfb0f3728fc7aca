/*
 * Supplies a QzModifyThreadActivity with its ModifyThreadPresenter. injectMembers takes a
 * presenter from the provider and passes it to BaseActivity_MembersInjector.injectMPresenter,
 * which sets it on the activity's base class.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzModifyThreadActivity_MembersInjector implements MembersInjector<QzModifyThreadActivity> {
  private final Provider<ModifyThreadPresenter> mPresenterProvider;

  public QzModifyThreadActivity_MembersInjector(Provider<ModifyThreadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzModifyThreadActivity> create(
      Provider<ModifyThreadPresenter> mPresenterProvider) {
    return new QzModifyThreadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzModifyThreadActivity instance) {
    // get() is called once per injection, so each injectMembers call receives whatever instance
    // the provider returns at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
