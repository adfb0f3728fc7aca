/*
 * Dagger factory for FilterListPresenter that reads a SysApi from the provider on each get() call,
 * so every call yields a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterListPresenter_Factory implements Factory<FilterListPresenter> {
    private final Provider<SysApi> sysApiProvider;

    public FilterListPresenter_Factory(Provider<SysApi> sysApiProvider) {
        this.sysApiProvider = sysApiProvider;
    }

    @Override
    public FilterListPresenter get() {
        return new FilterListPresenter(sysApiProvider.get());
    }

    /**
     * Wraps the given provider without reading from it yet.
     */
    public static FilterListPresenter_Factory create(Provider<SysApi> sysApiProvider) {
        return new FilterListPresenter_Factory(sysApiProvider);
    }
}
