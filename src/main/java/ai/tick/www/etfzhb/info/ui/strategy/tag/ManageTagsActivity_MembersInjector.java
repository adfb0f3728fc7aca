/*
 * Dagger members injector for ManageTagsActivity. injectMembers takes a presenter from the
 * provider and stores it through BaseActivity's injector into the activity. That is the presenter
 * initData later uses to load tags.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageTagsActivity_MembersInjector implements MembersInjector<ManageTagsActivity> {
  private final Provider<ManageTagsPresenter> mPresenterProvider;

  public ManageTagsActivity_MembersInjector(Provider<ManageTagsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageTagsActivity> create(
      Provider<ManageTagsPresenter> mPresenterProvider) {
    return new ManageTagsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageTagsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
