/*
 * Gives an HzKLFragment its presenter: create wraps the provider, and each injectMembers call
 * takes a KLTabPresenter from it and hands it to the base fragment's injector, which sets
 * mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HzKLFragment_MembersInjector implements MembersInjector<HzKLFragment> {
  private final Provider<KLTabPresenter> mPresenterProvider;

  public HzKLFragment_MembersInjector(Provider<KLTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HzKLFragment> create(
      Provider<KLTabPresenter> mPresenterProvider) {
    return new HzKLFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HzKLFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
