/*
 * Injects a QzModifyPresenter into a QzModifyActivity by taking one from the provider on each
 * injectMembers call. It stores that presenter in the base-class mPresenter field through
 * BaseActivity_MembersInjector. The static create() only wraps the provider.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzModifyActivity_MembersInjector implements MembersInjector<QzModifyActivity> {
  private final Provider<QzModifyPresenter> mPresenterProvider;

  public QzModifyActivity_MembersInjector(Provider<QzModifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzModifyActivity> create(
      Provider<QzModifyPresenter> mPresenterProvider) {
    return new QzModifyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzModifyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
