/*
 * Supplies OpzBatchReportActivity's presenter: injectMembers takes one OpzBatchReportPresenter
 * from the provider on each call and sets it through
 * BaseActivity_MembersInjector.injectMPresenter, and create() wraps the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpzBatchReportActivity_MembersInjector implements MembersInjector<OpzBatchReportActivity> {
  private final Provider<OpzBatchReportPresenter> mPresenterProvider;

  public OpzBatchReportActivity_MembersInjector(Provider<OpzBatchReportPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpzBatchReportActivity> create(
      Provider<OpzBatchReportPresenter> mPresenterProvider) {
    return new OpzBatchReportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpzBatchReportActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
