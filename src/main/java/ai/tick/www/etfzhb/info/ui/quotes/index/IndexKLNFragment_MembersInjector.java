/*
 * Injects IndexKLNFragment by setting its presenter field, taken from the provider, through the
 * base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexKLNFragment_MembersInjector implements MembersInjector<IndexKLNFragment> {
  private final Provider<IndexKLNPresenter> mPresenterProvider;

  public IndexKLNFragment_MembersInjector(Provider<IndexKLNPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexKLNFragment> create(
      Provider<IndexKLNPresenter> mPresenterProvider) {
    return new IndexKLNFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexKLNFragment instance) {
    // Takes a presenter from the provider on each call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
