/*
 * Dagger members injector for QuotationFragment: it keeps a QuotationPresenter provider, and each
 * injectMembers call takes a presenter from it and passes that presenter to
 * BaseFragment_MembersInjector.injectMPresenter for the fragment.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationFragment_MembersInjector implements MembersInjector<QuotationFragment> {
  private final Provider<QuotationPresenter> mPresenterProvider;

  public QuotationFragment_MembersInjector(Provider<QuotationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuotationFragment> create(
      Provider<QuotationPresenter> mPresenterProvider) {
    return new QuotationFragment_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(QuotationFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
