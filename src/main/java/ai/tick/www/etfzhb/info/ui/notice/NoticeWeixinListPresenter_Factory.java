/*
 * Builds NoticeWeixinListPresenter for the injector. It holds providers for SysApi and StyApi and,
 * on each get, takes one value from each and passes both to the presenter's constructor.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeWeixinListPresenter_Factory
    implements Factory<NoticeWeixinListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<StyApi> styApiProvider;

  public NoticeWeixinListPresenter_Factory(
      Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.styApiProvider = styApiProvider;
  }

  @Override
  public NoticeWeixinListPresenter get() {
    // Calls the constructor each time get is called, so scoping or caching is left to whoever
    // wraps this factory.
    return new NoticeWeixinListPresenter(sysApiProvider.get(), styApiProvider.get());
  }

  public static NoticeWeixinListPresenter_Factory create(
      Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
    return new NoticeWeixinListPresenter_Factory(sysApiProvider, styApiProvider);
  }
}
