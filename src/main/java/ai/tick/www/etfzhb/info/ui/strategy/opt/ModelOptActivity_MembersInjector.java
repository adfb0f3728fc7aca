/*
 * Supplies the activity's presenter through dependency injection. Each injectMembers call takes a
 * presenter from the provider and hands it to BaseActivity_MembersInjector, which stores it on the
 * activity as mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModelOptActivity_MembersInjector 
    implements MembersInjector<ModelOptActivity> {
  private final Provider<ModelOptPresenter> mPresenterProvider;

  public ModelOptActivity_MembersInjector(Provider<ModelOptPresenter> mPresenterProvider) {

    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModelOptActivity> create(
      Provider<ModelOptPresenter> mPresenterProvider) {
    return new ModelOptActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModelOptActivity instance) {
    // Whether each get() returns a fresh presenter depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
