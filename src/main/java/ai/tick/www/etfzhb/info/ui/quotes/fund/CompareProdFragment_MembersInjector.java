/*
 * Dagger member injector for CompareProdFragment: injectMembers asks the provider for a
 * CompareProdPresenter and stores it in the fragment through the base fragment's injector, so the
 * presenter is set once injection has run.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompareProdFragment_MembersInjector
    implements MembersInjector<CompareProdFragment> {
  private final Provider<CompareProdPresenter> mPresenterProvider;

  public CompareProdFragment_MembersInjector(
      Provider<CompareProdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompareProdFragment> create(
      Provider<CompareProdPresenter> mPresenterProvider) {
    return new CompareProdFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompareProdFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
