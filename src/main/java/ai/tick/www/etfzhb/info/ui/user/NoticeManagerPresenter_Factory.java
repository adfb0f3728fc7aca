/*
 * Supplies NoticeManagerPresenter instances to Dagger: each get() pulls a SysApi from the held
 * provider and passes it straight into the presenter's constructor.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class NoticeManagerPresenter_Factory implements Factory<NoticeManagerPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public NoticeManagerPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public NoticeManagerPresenter get() {
    // A new presenter is built on every call. Whether the SysApi is shared between them depends on
    // how the provider is scoped.
    return new NoticeManagerPresenter(sysApiProvider.get());
  }

  public static NoticeManagerPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new NoticeManagerPresenter_Factory(sysApiProvider);
  }
}
