/*
 * Gives Dagger UserOpPresenter instances, building each one from the SysApi that the provider
 * returns at the moment get is called. create is a static shortcut to the constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserOpPresenter_Factory implements Factory<UserOpPresenter> {
    private final Provider<SysApi> sysApiProvider;

    public UserOpPresenter_Factory(Provider<SysApi> sysApiProvider) {
        this.sysApiProvider = sysApiProvider;
    }

    @Override
    public UserOpPresenter get() {
        return new UserOpPresenter(sysApiProvider.get());
    }

    public static UserOpPresenter_Factory create(Provider<SysApi> sysApiProvider) {
        return new UserOpPresenter_Factory(sysApiProvider);
    }
}
