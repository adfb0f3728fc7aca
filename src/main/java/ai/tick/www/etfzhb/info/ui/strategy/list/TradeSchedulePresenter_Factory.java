/*
 * Creates TradeSchedulePresenter for dependency injection: each get call pulls a SysApi and a
 * StyApi from their providers and passes them to the constructor, so every call builds a new
 * presenter. create wraps the two providers in a new factory.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeSchedulePresenter_Factory implements Factory<TradeSchedulePresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public TradeSchedulePresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public TradeSchedulePresenter get() {
    // Argument order must match the @Inject constructor: SysApi first, then StyApi.
    return new TradeSchedulePresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static TradeSchedulePresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new TradeSchedulePresenter_Factory(sysApiProvider, styApiProvider);
  }
}
