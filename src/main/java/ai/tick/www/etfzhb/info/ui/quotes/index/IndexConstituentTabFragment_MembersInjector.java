/*
 * Gives the fragment its presenter. Each injectMembers call asks the provider passed in at
 * creation for an IndexPresenter and writes it into the base fragment's presenter field through
 * BaseLazyFragment_MembersInjector, so the fragment has a presenter before fetchData uses it.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexConstituentTabFragment_MembersInjector
        implements MembersInjector<IndexConstituentTabFragment> {
    private final Provider<IndexPresenter> mPresenterProvider;

  public IndexConstituentTabFragment_MembersInjector(Provider<IndexPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexConstituentTabFragment> create(Provider<IndexPresenter> mPresenterProvider) {
    return new IndexConstituentTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexConstituentTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
