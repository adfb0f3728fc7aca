/*
 * Supplies an IndexInfoSCFragment with its IndexPresenter. The injector keeps a provider, and each
 * injectMembers call hands the fragment a fresh provider result through the shared
 * BaseLazyFragment injection helper.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexInfoSCFragment_MembersInjector implements MembersInjector<IndexInfoSCFragment> {
  private final Provider<IndexPresenter> mPresenterProvider;

  public IndexInfoSCFragment_MembersInjector(Provider<IndexPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexInfoSCFragment> create(
      Provider<IndexPresenter> mPresenterProvider) {
    return new IndexInfoSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexInfoSCFragment instance) {
    // The presenter goes into the field declared on the base fragment, so injection has to happen
    // before the fragment touches mPresenter.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
