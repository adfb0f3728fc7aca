/*
 * Gives a SimilarKActivity its presenter: each injectMembers call takes a value from the provider
 * and stores it through the base-activity injector.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimilarKActivity_MembersInjector implements MembersInjector<SimilarKActivity> {
  private final Provider<SimilarKPresenter> mPresenterProvider;

  public SimilarKActivity_MembersInjector(Provider<SimilarKPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimilarKActivity> create(
      Provider<SimilarKPresenter> mPresenterProvider) {
    return new SimilarKActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimilarKActivity instance) {
    // mPresenter is inherited from BaseActivity, so the write goes through the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
