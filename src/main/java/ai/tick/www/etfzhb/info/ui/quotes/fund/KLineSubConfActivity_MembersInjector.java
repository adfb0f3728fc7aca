/*
 * Supplies the presenter to the activity. create wraps a Provider, and each injectMembers call
 * takes one presenter from it and passes it to the base activity's injector, which sets the
 * presenter field.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KLineSubConfActivity_MembersInjector implements MembersInjector<KLineSubConfActivity> {
  private final Provider<KLineConfPresenter> mPresenterProvider;

  public KLineSubConfActivity_MembersInjector(Provider<KLineConfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KLineSubConfActivity> create(
      Provider<KLineConfPresenter> mPresenterProvider) {
    return new KLineSubConfActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(KLineSubConfActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
