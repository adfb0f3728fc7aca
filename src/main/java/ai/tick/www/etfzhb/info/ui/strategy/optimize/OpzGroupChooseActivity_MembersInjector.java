/*
 * Sets the activity's presenter during injection. injectMembers takes a presenter from the
 * provider and stores it through the base activity's injector, which fills mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpzGroupChooseActivity_MembersInjector implements MembersInjector<OpzGroupChooseActivity> {

  private final Provider<OpzGroupChoosePresenter> mPresenterProvider;

  public OpzGroupChooseActivity_MembersInjector(Provider<OpzGroupChoosePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpzGroupChooseActivity> create(Provider<OpzGroupChoosePresenter> mPresenterProvider) {
    return new OpzGroupChooseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpzGroupChooseActivity instance) {
    // The provider is asked once per injection, so each injected activity receives whatever get()
    // returns at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
