/*
 * Supplies the fragment's presenter: create wraps a presenter provider, and injectMembers takes
 * one presenter from it and hands it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesIndStep1Fragment_MembersInjector
    implements MembersInjector<RulesIndStep1Fragment> {
  private final Provider<RulesIndStep1Presenter> mPresenterProvider;

  public RulesIndStep1Fragment_MembersInjector(
      Provider<RulesIndStep1Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulesIndStep1Fragment> create(
      Provider<RulesIndStep1Presenter> mPresenterProvider) {
    return new RulesIndStep1Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulesIndStep1Fragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on that
    // provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
