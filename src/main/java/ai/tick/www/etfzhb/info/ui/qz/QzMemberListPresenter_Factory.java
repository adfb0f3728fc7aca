/*
 * Supplies QzMemberListPresenter to Dagger: get() builds a new presenter on each call with the
 * SysApi taken from the provider, and create() only wraps a provider.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QzMemberListPresenter_Factory implements Factory<QzMemberListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public QzMemberListPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public QzMemberListPresenter get() {
    return new QzMemberListPresenter(sysApiProvider.get());
  }

  public static QzMemberListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new QzMemberListPresenter_Factory(sysApiProvider);
  }
}
