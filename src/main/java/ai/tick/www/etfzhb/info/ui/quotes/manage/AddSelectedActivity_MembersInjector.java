/*
 * Fills the presenter field of an AddSelectedActivity: each injectMembers call takes a presenter
 * from the provider and hands it to the base activity's presenter setter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSelectedActivity_MembersInjector implements MembersInjector<AddSelectedActivity> {
  private final Provider<AddSelectedPresenter> mPresenterProvider;

  public AddSelectedActivity_MembersInjector(Provider<AddSelectedPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddSelectedActivity> create(
      Provider<AddSelectedPresenter> mPresenterProvider) {
    return new AddSelectedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddSelectedActivity instance) {
    // Only the presenter is injected here; the views are bound separately by
    // AddSelectedActivity_ViewBinding.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
