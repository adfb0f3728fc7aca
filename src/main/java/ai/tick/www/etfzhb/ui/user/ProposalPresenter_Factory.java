/*
 * Dagger factory that builds a new ProposalPresenter on each get call with the SysApi its provider
 * returns at that moment; create is the static way to build the factory itself.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProposalPresenter_Factory implements Factory<ProposalPresenter> {
  private final Provider<SysApi> sysApiProvider;

  public ProposalPresenter_Factory(Provider<SysApi> sysApiProvider) {
    this.sysApiProvider = sysApiProvider;
  }

  @Override
  public ProposalPresenter get() {
    return new ProposalPresenter(sysApiProvider.get());
  }

  public static ProposalPresenter_Factory create(Provider<SysApi> sysApiProvider) {
    return new ProposalPresenter_Factory(sysApiProvider);
  }
}
