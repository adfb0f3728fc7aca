/*
 * Builds StrategyNoticePresenter instances for the injector. It holds providers for the two API
 * clients, and on each get it pulls one value from each and passes them to the presenter's
 * constructor in sysApi, styApi order.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyNoticePresenter_Factory implements Factory<StrategyNoticePresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public StrategyNoticePresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public StrategyNoticePresenter get() {
    // This factory caches nothing, so each get call constructs a new presenter.
    return new StrategyNoticePresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static StrategyNoticePresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<StyApi> styApiProvider) {
    return new StrategyNoticePresenter_Factory(sysApiProvider, styApiProvider);
  }
}
