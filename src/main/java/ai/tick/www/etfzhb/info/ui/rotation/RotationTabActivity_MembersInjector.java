/*
 * Dagger member injector for RotationTabActivity: each injectMembers call takes a presenter from
 * the provider and hands it to the base activity's injector, which sets mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotationTabActivity_MembersInjector implements MembersInjector<RotationTabActivity> {
  private final Provider<RotationTabPresenter> mPresenterProvider;

  public RotationTabActivity_MembersInjector(Provider<RotationTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<RotationTabActivity> create(
      Provider<RotationTabPresenter> mPresenterProvider) {
    return new RotationTabActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(RotationTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
  }
