/*
 * Dagger members injector for BaseLazyFragment: injectMembers takes a presenter from the provider
 * on each call and stores it in the fragment's mPresenter field through the static
 * injectMPresenter, which callers may also use directly with a presenter they already hold.
 */
package ai.tick.www.etfzhb.info.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLazyFragment_MembersInjector<T extends BaseContract.BasePresenter>
    implements MembersInjector<BaseLazyFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseLazyFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter> MembersInjector<BaseLazyFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseLazyFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseLazyFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseContract.BasePresenter> void injectMPresenter(
      BaseLazyFragment<T> instance, T mPresenter) {
    // Plain assignment that replaces any presenter set before.
    instance.mPresenter = mPresenter;
  }
}
