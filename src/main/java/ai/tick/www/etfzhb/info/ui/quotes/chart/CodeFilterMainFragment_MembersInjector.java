/*
 * Sets a CodeFilterMainFragment's mPresenter from the given Provider, through the base fragment's
 * injector. Each injectMembers call takes a new get() from the provider; whether that returns a
 * new presenter depends on how the provider is scoped.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeFilterMainFragment_MembersInjector implements MembersInjector<CodeFilterMainFragment> {
  private final Provider<CodeFilterListPresenter> mPresenterProvider;

  public CodeFilterMainFragment_MembersInjector(Provider<CodeFilterListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CodeFilterMainFragment> create(
      Provider<CodeFilterListPresenter> mPresenterProvider) {
    return new CodeFilterMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CodeFilterMainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
