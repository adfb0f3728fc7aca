/*
 * Supplies an IndexProductSCFragment with its IndexProductPresenter. The injector keeps a
 * provider, and each injectMembers call passes a provider result to the BaseLazyFragment injection
 * helper, which assigns the presenter field.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexProductSCFragment_MembersInjector implements MembersInjector<IndexProductSCFragment> {
  private final Provider<IndexProductPresenter> mPresenterProvider;

  public IndexProductSCFragment_MembersInjector(Provider<IndexProductPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexProductSCFragment> create(
      Provider<IndexProductPresenter> mPresenterProvider) {
    return new IndexProductSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexProductSCFragment instance) {
    // The presenter goes into the base fragment's field, which fetchData and getData both read, so
    // injection has to come before either runs.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
