/*
 * Gives CodeFilterFragment its presenter by taking a fresh CodeFilterListPresenter from the
 * provider and storing it through the base fragment's injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeFilterFragment_MembersInjector implements MembersInjector<CodeFilterFragment> {
  private final Provider<CodeFilterListPresenter> mPresenterProvider;

  public CodeFilterFragment_MembersInjector(Provider<CodeFilterListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CodeFilterFragment> create(
      Provider<CodeFilterListPresenter> mPresenterProvider) {
    return new CodeFilterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CodeFilterFragment instance) {
    // Each call takes a new value from the provider and writes it to the base fragment's presenter
    // field.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
