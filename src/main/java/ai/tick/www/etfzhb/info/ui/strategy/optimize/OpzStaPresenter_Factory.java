/*
 * Builds the batch-create presenter on demand. Each get call takes one SysApi and one StyApi from
 * the two providers and constructs a new OpzStaPresenter, in the constructor's argument order.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpzStaPresenter_Factory implements Factory<OpzStaPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public OpzStaPresenter_Factory(
      Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public OpzStaPresenter get() {
    return new OpzStaPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static OpzStaPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new OpzStaPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
