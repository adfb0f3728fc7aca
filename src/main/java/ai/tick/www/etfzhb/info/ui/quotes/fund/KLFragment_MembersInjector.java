/*
 * Injects KLFragment's presenter: each injectMembers call takes a KLPresenter from the provider
 * and stores it through BaseFragment_MembersInjector.injectMPresenter in the field KLFragment
 * reads as mPresenter. create() only wraps the provider, so no presenter is built until injection.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KLFragment_MembersInjector implements MembersInjector<KLFragment> {
  private final Provider<KLPresenter> mPresenterProvider;

  public KLFragment_MembersInjector(Provider<KLPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KLFragment> create(Provider<KLPresenter> mPresenterProvider) {
    return new KLFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(KLFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
