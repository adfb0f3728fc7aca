/*
 * Injects a QuoteIndexFragment by setting its presenter through the base fragment's injector,
 * since the presenter field belongs to the base class.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteIndexFragment_MembersInjector implements MembersInjector<QuoteIndexFragment> {
  private final Provider<QuoteIndexPresenter> mPresenterProvider;

  public QuoteIndexFragment_MembersInjector(Provider<QuoteIndexPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuoteIndexFragment> create(Provider<QuoteIndexPresenter> mPresenterProvider) {
    return new QuoteIndexFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteIndexFragment instance) {
    // The provider is asked on every injection. Whether it returns a fresh presenter depends on
    // how that provider is bound.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
