/*
 * Injects a StLevelTabActivity's presenter. Each injectMembers call takes a presenter from the
 * provider and passes it to the base activity's injector, which sets mPresenter. create is a
 * static shortcut to the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StLevelTabActivity_MembersInjector implements MembersInjector<StLevelTabActivity> {
  private final Provider<StLevelTabPresenter> mPresenterProvider;

  public StLevelTabActivity_MembersInjector(Provider<StLevelTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StLevelTabActivity> create(
      Provider<StLevelTabPresenter> mPresenterProvider) {
    return new StLevelTabActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StLevelTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
