/*
 * Supplies the activity's presenter. injectMembers takes a presenter from the provider on each
 * call and passes it to BaseActivity_MembersInjector.injectMPresenter for the mPresenter field.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpzParaChooseActivity_MembersInjector implements MembersInjector<OpzParaChooseActivity> {
  private final Provider<OpzParaChoosePresenter> mPresenterProvider;

  public OpzParaChooseActivity_MembersInjector(
      Provider<OpzParaChoosePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<OpzParaChooseActivity> create(
      Provider<OpzParaChoosePresenter> mPresenterProvider) {
    return new OpzParaChooseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpzParaChooseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
