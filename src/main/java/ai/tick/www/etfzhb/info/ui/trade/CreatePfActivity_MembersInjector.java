/*
 * Members injector for CreatePfActivity. It holds the presenter provider and, in injectMembers,
 * takes one presenter from it and passes it to the base-activity helper that sets mPresenter.
 * create wraps a provider in a new injector.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePfActivity_MembersInjector implements MembersInjector<CreatePfActivity> {
  private final Provider<CreatePfPresenter> mPresenterProvider;

  public CreatePfActivity_MembersInjector(Provider<CreatePfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreatePfActivity> create(
      Provider<CreatePfPresenter> mPresenterProvider) {
    return new CreatePfActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreatePfActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
