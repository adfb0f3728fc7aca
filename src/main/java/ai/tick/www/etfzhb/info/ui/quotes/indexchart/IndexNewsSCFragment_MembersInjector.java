/*
 * Supplies an IndexNewsSCFragment with its SearchNewsListPresenter. The injector keeps a provider,
 * and each injectMembers call passes a provider result to the BaseFragment injection helper, which
 * sets the presenter field.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexNewsSCFragment_MembersInjector implements MembersInjector<IndexNewsSCFragment> {
  private final Provider<SearchNewsListPresenter> mPresenterProvider;

  public IndexNewsSCFragment_MembersInjector(Provider<SearchNewsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexNewsSCFragment> create(
      Provider<SearchNewsListPresenter> mPresenterProvider) {
    return new IndexNewsSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexNewsSCFragment instance) {
    // The presenter lands in the field declared on BaseFragment, so initData and the load-more
    // callback depend on this running first.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
