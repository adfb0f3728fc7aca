/*
 * Gives M4DebugIndActivity its presenter: injectMembers takes a new M4DebugIjndPresenter from the
 * provider and passes it to BaseActivity_MembersInjector.injectMPresenter. create() only wraps the
 * provider.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class M4DebugIndActivity_MembersInjector implements MembersInjector<M4DebugIndActivity> {
  private final Provider<M4DebugIjndPresenter> mPresenterProvider;

  public M4DebugIndActivity_MembersInjector(Provider<M4DebugIjndPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<M4DebugIndActivity> create(
      Provider<M4DebugIjndPresenter> mPresenterProvider) {
    return new M4DebugIndActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(M4DebugIndActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
