/*
 * Builds presenters for injection. Each get creates a new OpzBatchReportPresenter and fetches the
 * SysApi from the provider at that moment.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpzBatchReportPresenter_Factory implements Factory<OpzBatchReportPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public OpzBatchReportPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public OpzBatchReportPresenter get() {
    // No instance is cached here, so two calls give two separate presenters.
    return new OpzBatchReportPresenter(sysApiProvider.get());
  }

  public static OpzBatchReportPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new OpzBatchReportPresenter_Factory(sysApiProvider);
  }
}
