/*
 * Sets the activity's presenter by taking one instance from the provider on each injectMembers
 * call and assigning it through BaseActivity_MembersInjector.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPPayActivity_MembersInjector implements MembersInjector<VIPPayActivity> {
  private final Provider<VIPPayPresenter> mPresenterProvider;

  public VIPPayActivity_MembersInjector(Provider<VIPPayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VIPPayActivity> create(
      Provider<VIPPayPresenter> mPresenterProvider) {
    return new VIPPayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VIPPayActivity instance) {
    // Each injection gets whatever the provider yields, so a provider that builds new objects
    // gives each activity its own presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
