/*
 * Builds EtfIndexSCPresenter instances for Dagger from three providers, one per API client.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EtfIndexSCPresenter_Factory implements Factory<EtfIndexSCPresenter> {
    private final Provider<JsonApi> jsonApiProvider;
    private final Provider<SysApi> sysApiProvider;
    private final Provider<ExApi> exApiProvider;

    public EtfIndexSCPresenter_Factory(Provider<JsonApi> jsonApiProvider, Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
        this.jsonApiProvider = jsonApiProvider;
        this.sysApiProvider = sysApiProvider;
        this.exApiProvider = exApiProvider;
    }

    /**
     * Each call pulls one client from every provider and constructs a new presenter, passing them
     * in the constructor's parameter order JsonApi, SysApi, ExApi.
     */
    @Override
    public EtfIndexSCPresenter get() {
        return new EtfIndexSCPresenter(jsonApiProvider.get(), sysApiProvider.get(), exApiProvider.get());
    }

    /**
     * Equivalent to calling the constructor with the same three providers.
     */
    public static EtfIndexSCPresenter_Factory create(Provider<JsonApi> jsonApiProvider, Provider<SysApi> sysApiProvider, Provider<ExApi> exApiProvider) {
        return new EtfIndexSCPresenter_Factory(jsonApiProvider, sysApiProvider, exApiProvider);
    }
}
