/*
 * Builds BackTestM6ConfigPresenter instances for injection. Each get call takes a value from the
 * SysApi provider, then one from the StyApi provider, and passes both to the presenter's
 * constructor, so every call makes a new presenter. create wraps the two providers in a new
 * factory without resolving them.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestM6ConfigPresenter_Factory implements Factory<BackTestM6ConfigPresenter> {
    private final Provider<SysApi> sysApiProvider;
    private final Provider<StyApi> styApiProvider;

    public BackTestM6ConfigPresenter_Factory(Provider<SysApi> sysApiProvider,
                                              Provider<StyApi> styApiProvider) {
        this.sysApiProvider = sysApiProvider;
        this.styApiProvider = styApiProvider;
    }

    @Override
    public BackTestM6ConfigPresenter get() {
        // Java evaluates the arguments left to right, so sysApiProvider is always asked before
        // styApiProvider.
        return new BackTestM6ConfigPresenter(sysApiProvider.get(), styApiProvider.get());
    }

    /**
     * The providers are only stored here; nothing is resolved until get is called.
     */
    public static BackTestM6ConfigPresenter_Factory create(Provider<SysApi> sysApiProvider,
                                                            Provider<StyApi> styApiProvider) {
        return new BackTestM6ConfigPresenter_Factory(sysApiProvider, styApiProvider);
    }
}
