/*
 * Injects a QuoteSelectedFragment by fetching a QuoteSelectedPresenter from the provider on each
 * injection and setting it through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteSelectedFragment_MembersInjector implements MembersInjector<QuoteSelectedFragment> {
  private final Provider<QuoteSelectedPresenter> mPresenterProvider;

  public QuoteSelectedFragment_MembersInjector(
      Provider<QuoteSelectedPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static create just wraps the constructor, returning the injector typed as a MembersInjector.
   */
  public static MembersInjector<QuoteSelectedFragment> create(
      Provider<QuoteSelectedPresenter> mPresenterProvider) {
    return new QuoteSelectedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteSelectedFragment instance) {
    // The presenter field belongs to the base fragment, so it is set through the base injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
