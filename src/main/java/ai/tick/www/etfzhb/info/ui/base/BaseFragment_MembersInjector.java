/*
 * Dagger members injector for BaseFragment: injectMembers asks the presenter provider for an
 * instance on each call and writes it into the fragment's mPresenter field through the static
 * injectMPresenter, which can also be called directly with a ready presenter.
 */
package ai.tick.www.etfzhb.info.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BaseContract.BasePresenter>
    implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseContract.BasePresenter> void injectMPresenter(
      BaseFragment<T> instance, T mPresenter) {
    // Plain field assignment that overwrites any presenter already set.
    instance.mPresenter = mPresenter;
  }
}
