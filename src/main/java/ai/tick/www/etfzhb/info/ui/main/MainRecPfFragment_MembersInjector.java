/*
 * Sets the fragment's presenter field. Each injectMembers call takes a presenter from the provider
 * held since construction and passes it to the base fragment's presenter injector. create and the
 * constructor both wrap the same single provider.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRecPfFragment_MembersInjector implements MembersInjector<MainRecPfFragment> {
  private final Provider<MainRecPfPresenter> mPresenterProvider;

  public MainRecPfFragment_MembersInjector(Provider<MainRecPfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainRecPfFragment> create(
      Provider<MainRecPfPresenter> mPresenterProvider) {
    return new MainRecPfFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainRecPfFragment instance) {
    // The provider is asked at injection time, not when the injector is built.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
