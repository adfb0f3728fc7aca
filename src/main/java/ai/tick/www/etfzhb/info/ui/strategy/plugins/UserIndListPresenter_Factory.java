/*
 * Gives Dagger UserIndListPresenter instances. Each get call builds a new presenter from whatever
 * SysApi and StyApi the two providers return at that moment, not at construction. create is a
 * static shortcut to the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserIndListPresenter_Factory implements Factory<UserIndListPresenter> {
    private final Provider<SysApi> sysApiProvider;

    private final Provider<StyApi> styApiProvider;

    public UserIndListPresenter_Factory(
            Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
        this.sysApiProvider = sysApiProvider;
        this.styApiProvider = styApiProvider;
    }

    @Override
    public UserIndListPresenter get() {
        // Whether the two APIs are shared between presenters depends on how the providers are
        // scoped.
        return new UserIndListPresenter(sysApiProvider.get(), styApiProvider.get());
    }

    public static UserIndListPresenter_Factory create(
            Provider<SysApi> sysApiProvider, Provider<StyApi> styApiProvider) {
        return new UserIndListPresenter_Factory(sysApiProvider, styApiProvider);
    }
}
