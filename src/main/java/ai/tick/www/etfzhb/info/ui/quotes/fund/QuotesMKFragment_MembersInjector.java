/*
 * Injects a QuotesMKPresenter into a QuotesMKFragment. Each injectMembers call takes a fresh value
 * from the provider and sets it through the base fragment's presenter injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotesMKFragment_MembersInjector implements MembersInjector<QuotesMKFragment> {
  private final Provider<QuotesMKPresenter> mPresenterProvider;

  public QuotesMKFragment_MembersInjector(Provider<QuotesMKPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotesMKFragment> create(
      Provider<QuotesMKPresenter> mPresenterProvider) {
    return new QuotesMKFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuotesMKFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
