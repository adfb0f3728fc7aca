/*
 * Builds ManageTagsPresenter instances for Dagger: each get() pulls a SysApi from the provider and
 * constructs a new presenter, so repeated calls return distinct instances.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageTagsPresenter_Factory implements Factory<ManageTagsPresenter> {
    /**
     * Read at each get(), not at construction.
     */
    private final Provider<SysApi> sysApiProvider;

    public ManageTagsPresenter_Factory(Provider<SysApi> sysApiProvider) {
        this.sysApiProvider = sysApiProvider;
    }

    @Override
    public ManageTagsPresenter get() {
        return new ManageTagsPresenter(sysApiProvider.get());
    }

    public static ManageTagsPresenter_Factory create(Provider<SysApi>sysApiProvider) {
        return new ManageTagsPresenter_Factory(sysApiProvider);
    }
}
