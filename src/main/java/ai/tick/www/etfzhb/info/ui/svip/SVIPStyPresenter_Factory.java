/*
 * Creates SVIPStyPresenter instances for Dagger, asking the provider for a SysApi on each get(),
 * so every call returns a new presenter.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SVIPStyPresenter_Factory implements Factory<SVIPStyPresenter> {
    private final Provider<SysApi> mSysApiProvider;

    public SVIPStyPresenter_Factory(Provider<SysApi> mSysApiProvider) {
        this.mSysApiProvider = mSysApiProvider;
    }

    @Override
    public SVIPStyPresenter get() {
        return new SVIPStyPresenter(mSysApiProvider.get());
    }

    /**
     * Static entry point that wraps a provider in a new factory.
     */
    public static SVIPStyPresenter_Factory create(Provider<SysApi> mSysApiProvider) {
        return new SVIPStyPresenter_Factory(mSysApiProvider);
    }
}
