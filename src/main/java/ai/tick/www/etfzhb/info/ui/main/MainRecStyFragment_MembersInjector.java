/*
 * Sets the fragment's presenter field. Each injectMembers call takes a presenter from the provider
 * held since construction and passes it to the base fragment's presenter injector. create and the
 * constructor both wrap the same single provider.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRecStyFragment_MembersInjector implements MembersInjector<MainRecStyFragment> {
  private final Provider<MainRecStyPresenter> mPresenterProvider;

  public MainRecStyFragment_MembersInjector(Provider<MainRecStyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainRecStyFragment> create(
      Provider<MainRecStyPresenter> mPresenterProvider) {
    return new MainRecStyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainRecStyFragment instance) {
    // The provider is asked at injection time, not when the injector is built.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
