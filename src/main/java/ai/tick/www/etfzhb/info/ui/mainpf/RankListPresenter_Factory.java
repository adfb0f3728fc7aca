/*
 * Dagger factory for RankListPresenter: each get() builds a new presenter with the SysApi that the
 * provider supplies at that moment. The static create wraps a provider in a new factory.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankListPresenter_Factory implements Factory<RankListPresenter> {
    private final Provider<SysApi> sysApiProvider;

    public RankListPresenter_Factory(
            Provider<SysApi> sysApiProvider) {

        this.sysApiProvider = sysApiProvider;
    }

    @Override
    public RankListPresenter get() {
        return new RankListPresenter(
                sysApiProvider.get());
    }

    public static RankListPresenter_Factory create(
            Provider<SysApi> sysApiProvider) {
        return new RankListPresenter_Factory(
                sysApiProvider);
    }
}
