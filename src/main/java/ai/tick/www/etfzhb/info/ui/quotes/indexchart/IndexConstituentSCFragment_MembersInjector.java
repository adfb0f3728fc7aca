/*
 * Sets the fragment's presenter field during injection. injectMembers calls the provider's get
 * once per call and hands the result to the base fragment's injector, which sets mPresenter.
 * Whether that gives a new presenter each time depends on how the provider is scoped.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexConstituentSCFragment_MembersInjector implements MembersInjector<IndexConstituentSCFragment> {
  private final Provider<IndexConstituentSCPresenter> mPresenterProvider;

  public IndexConstituentSCFragment_MembersInjector(
      Provider<IndexConstituentSCPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexConstituentSCFragment> create(
      Provider<IndexConstituentSCPresenter> mPresenterProvider) {
    return new IndexConstituentSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexConstituentSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
