/*
 * Dagger members injector that sets the fragment's presenter, delegating the field write to the
 * base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddStockFragment_MembersInjector implements MembersInjector<AddStockFragment> {
  private final Provider<AddStockPresenter> mPresenterProvider;

  public AddStockFragment_MembersInjector(Provider<AddStockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddStockFragment> create(
      Provider<AddStockPresenter> mPresenterProvider) {
    return new AddStockFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddStockFragment instance) {
    // Calls get() on the provider for each injection, so the provider's scope decides whether
    // fragments share a presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
