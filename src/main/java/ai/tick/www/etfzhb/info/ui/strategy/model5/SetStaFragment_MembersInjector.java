/*
 * Supplies the presenter to a SetStaFragment: injectMembers takes one presenter from the provider
 * and assigns it through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetStaFragment_MembersInjector implements MembersInjector<SetStaFragment> {
  private final Provider<SetStaPresenter> mPresenterProvider;

  public SetStaFragment_MembersInjector(Provider<SetStaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetStaFragment> create(
      Provider<SetStaPresenter> mPresenterProvider) {
    return new SetStaFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetStaFragment instance) {
    // Each call asks the provider for a presenter, so whether that is a new or shared instance
    // depends on the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
