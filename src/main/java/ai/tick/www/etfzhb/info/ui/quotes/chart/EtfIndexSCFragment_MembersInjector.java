/*
 * Supplies EtfIndexSCFragment's presenter: injectMembers asks the provider for a presenter and
 * hands it to the base fragment's injector, which sets the inherited presenter field.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtfIndexSCFragment_MembersInjector implements MembersInjector<EtfIndexSCFragment> {
  private final Provider<EtfIndexSCPresenter> mPresenterProvider;

  public EtfIndexSCFragment_MembersInjector(Provider<EtfIndexSCPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EtfIndexSCFragment> create(
      Provider<EtfIndexSCPresenter> mPresenterProvider) {
    return new EtfIndexSCFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EtfIndexSCFragment instance) {
    // The provider is called once per injection; whether it returns a new or a shared presenter
    // depends on its binding.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
