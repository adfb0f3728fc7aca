/*
 * Gives a QzPubThreadActivity its PubThreadPresenter. injectMembers pulls one from the provider
 * and passes it to BaseActivity_MembersInjector.injectMPresenter, which sets it on the activity's
 * base class.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzPubThreadActivity_MembersInjector implements MembersInjector<QzPubThreadActivity> {
  private final Provider<PubThreadPresenter> mPresenterProvider;

  public QzPubThreadActivity_MembersInjector(Provider<PubThreadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * create and the public constructor build the same injector; create returns it typed as
   * MembersInjector.
   */
  public static MembersInjector<QzPubThreadActivity> create(
      Provider<PubThreadPresenter> mPresenterProvider) {
    return new QzPubThreadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzPubThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
