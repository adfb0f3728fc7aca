/*
 * Sets the fragment's presenter from a Provider, taking one provider.get() per injectMembers call,
 * so whether instances are shared depends on the provider's scope.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtfIndexFragment_MembersInjector implements MembersInjector<EtfIndexFragment> {
  private final Provider<EtfIndexPresenter> mPresenterProvider;

  public EtfIndexFragment_MembersInjector(Provider<EtfIndexPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EtfIndexFragment> create(
      Provider<EtfIndexPresenter> mPresenterProvider) {
    return new EtfIndexFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EtfIndexFragment instance) {
    // The presenter is written through the BaseFragment injector because mPresenter is declared on
    // BaseFragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
