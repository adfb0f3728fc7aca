/*
 * Gives a PubThreadActivity its PubThreadPresenter through the base activity's presenter injector.
 * Each injectMembers call takes a new value from the provider, so whether activities share one
 * presenter depends on that provider's scope.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PubThreadActivity_MembersInjector implements MembersInjector<PubThreadActivity> {
  private final Provider<PubThreadPresenter> mPresenterProvider;

  public PubThreadActivity_MembersInjector(Provider<PubThreadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PubThreadActivity> create(
      Provider<PubThreadPresenter> mPresenterProvider) {
    return new PubThreadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PubThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
