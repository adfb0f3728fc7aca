/*
 * Fills a fragment's presenter for dependency injection. Each injectMembers call takes a presenter
 * from the provider and passes it to the base fragment's injector. The provider's scoping decides
 * whether that presenter is new or shared.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncludeQuotesFragment_MembersInjector
    implements MembersInjector<IncludeQuotesFragment> {
  private final Provider<IncludeQuotesPresenter> mPresenterProvider;

  public IncludeQuotesFragment_MembersInjector(
      Provider<IncludeQuotesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IncludeQuotesFragment> create(
      Provider<IncludeQuotesPresenter> mPresenterProvider) {
    return new IncludeQuotesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IncludeQuotesFragment instance) {
    // The base fragment's injector sets the presenter because that field belongs to the base
    // fragment type, not to this subclass.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
