/*
 * Fills the fragment's presenter field: each injectMembers call takes a presenter from the
 * provider and stores it through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VIPPayFragment_MembersInjector implements MembersInjector<VIPPayFragment> {
  private final Provider<SVIPPayPresenter> mPresenterProvider;

  public VIPPayFragment_MembersInjector(Provider<SVIPPayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VIPPayFragment> create(
      Provider<SVIPPayPresenter> mPresenterProvider) {
    return new VIPPayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VIPPayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
