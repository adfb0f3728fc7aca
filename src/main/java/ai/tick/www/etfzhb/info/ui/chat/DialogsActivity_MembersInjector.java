/*
 * Injects a DialogsActivity by taking a DialogsPresenter from the provider and storing it in the
 * mPresenter field through BaseActivity_MembersInjector.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogsActivity_MembersInjector implements MembersInjector<DialogsActivity> {
  private final Provider<DialogsPresenter> mPresenterProvider;

  public DialogsActivity_MembersInjector(Provider<DialogsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DialogsActivity> create(
      Provider<DialogsPresenter> mPresenterProvider) {
    return new DialogsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DialogsActivity instance) {
    // get is called once for each injection, so whether activities share a presenter depends on
    // the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
