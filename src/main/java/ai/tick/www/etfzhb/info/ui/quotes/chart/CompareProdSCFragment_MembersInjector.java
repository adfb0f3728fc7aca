/*
 * Supplies a CompareProdSCFragment with its presenter: each injectMembers call takes one presenter
 * from the provider and passes it to the base fragment's injector, which stores it in the
 * inherited presenter field that the fragment later uses as mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompareProdSCFragment_MembersInjector
    implements MembersInjector<CompareProdSCFragment> {
  private final Provider<CompareProdSCPresenter> mPresenterProvider;

  public CompareProdSCFragment_MembersInjector(
      Provider<CompareProdSCPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompareProdSCFragment> create(
      Provider<CompareProdSCPresenter> mPresenterProvider) {
    return new CompareProdSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompareProdSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
