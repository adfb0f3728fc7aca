/*
 * Supplies SearchAdapter's three @Inject fields from Dagger Provider instances. The constructor or
 * the static create stores one provider per field, and each injectMembers call asks each provider
 * once and assigns the result. The static inject methods each write one field directly, which
 * needs those fields to be non-private in SearchAdapter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchPFPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchStaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchAdapter_MembersInjector implements MembersInjector<SearchAdapter> {
  private final Provider<FollowPresenter> mPresenterProvider;

  private final Provider<SearchPFPresenter> searchPFPresenterProvider;

  private final Provider<SearchStaPresenter> searchStaPresenterProvider;

  public SearchAdapter_MembersInjector(Provider<FollowPresenter> mPresenterProvider,
      Provider<SearchPFPresenter> searchPFPresenterProvider,
      Provider<SearchStaPresenter> searchStaPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.searchPFPresenterProvider = searchPFPresenterProvider;
    this.searchStaPresenterProvider = searchStaPresenterProvider;
  }

  public static MembersInjector<SearchAdapter> create(
      Provider<FollowPresenter> mPresenterProvider,
      Provider<SearchPFPresenter> searchPFPresenterProvider,
      Provider<SearchStaPresenter> searchStaPresenterProvider) {
    return new SearchAdapter_MembersInjector(mPresenterProvider, searchPFPresenterProvider, searchStaPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAdapter instance) {
    // Fields are filled in the order FollowPresenter, SearchPFPresenter, SearchStaPresenter; if
    // one provider throws, the fields after it are left unset by this call.
    injectMPresenter(instance, mPresenterProvider.get());
    injectSearchPFPresenter(instance, searchPFPresenterProvider.get());
    injectSearchStaPresenter(instance, searchStaPresenterProvider.get());
  }

  // Plain assignment with no null check, so passing null clears the field.
  public static void injectMPresenter(SearchAdapter instance, FollowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectSearchPFPresenter(SearchAdapter instance,
      SearchPFPresenter searchPFPresenter) {
    instance.searchPFPresenter = searchPFPresenter;
  }

  public static void injectSearchStaPresenter(SearchAdapter instance,
      SearchStaPresenter searchStaPresenter) {
    instance.searchStaPresenter = searchStaPresenter;
  }
}
