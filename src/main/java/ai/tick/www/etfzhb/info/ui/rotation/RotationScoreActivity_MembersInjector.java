/*
 * Fills the activity's inherited presenter field from a RotationTabPresenter provider. The field
 * write itself is delegated to BaseActivity_MembersInjector.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotationScoreActivity_MembersInjector
    implements MembersInjector<RotationScoreActivity> {
  private final Provider<RotationTabPresenter> mPresenterProvider;

  public RotationScoreActivity_MembersInjector(Provider<RotationTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RotationScoreActivity> create(
      Provider<RotationTabPresenter> mPresenterProvider) {
    return new RotationScoreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RotationScoreActivity instance) {
    // get() is called on every injection. Whether it returns a new presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
