/*
 * Builds a VoucherListPresenter from providers of SysApi and JsonApi; create is a static shortcut
 * for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherListPresenter_Factory implements Factory<VoucherListPresenter> {
  private final Provider<SysApi> sysApiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public VoucherListPresenter_Factory(Provider<SysApi> sysApiProvider,
      Provider<JsonApi> jsonApiProvider) {
    this.sysApiProvider = sysApiProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public VoucherListPresenter get() {
    // Each get call asks both providers again and constructs a new presenter, so every call
    // returns a separate instance.
    return new VoucherListPresenter(sysApiProvider.get(), jsonApiProvider.get());
  }

  public static VoucherListPresenter_Factory create(Provider<SysApi> sysApiProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new VoucherListPresenter_Factory(sysApiProvider, jsonApiProvider);
  }
}
