/*
 * Supplies the presenter to a SetStaMineFragment: injectMembers fetches a presenter from the
 * provider and assigns it through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetStaMineFragment_MembersInjector implements MembersInjector<SetStaMineFragment> {
  private final Provider<SetStaPresenter> mPresenterProvider;

  public SetStaMineFragment_MembersInjector(Provider<SetStaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetStaMineFragment> create(
      Provider<SetStaPresenter> mPresenterProvider) {
    return new SetStaMineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetStaMineFragment instance) {
    // The provider is asked on every call, so the instance's sharing depends on how the provider
    // is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
