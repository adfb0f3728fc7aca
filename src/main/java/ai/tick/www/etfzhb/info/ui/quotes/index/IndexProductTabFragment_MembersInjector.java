/*
 * Gives an IndexProductTabFragment its presenter: the factory and constructor only keep the
 * Provider, and each injectMembers call takes a presenter from it and passes it to
 * BaseLazyFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexProductTabFragment_MembersInjector implements MembersInjector<IndexProductTabFragment> {
  private final Provider<IndexProductPresenter> mPresenterProvider;

  public IndexProductTabFragment_MembersInjector(Provider<IndexProductPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexProductTabFragment> create(
      Provider<IndexProductPresenter> mPresenterProvider) {
    return new IndexProductTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexProductTabFragment instance) {
    // The presenter field lives on the base fragment, so the base injector's helper sets it rather
    // than this class assigning it directly.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
