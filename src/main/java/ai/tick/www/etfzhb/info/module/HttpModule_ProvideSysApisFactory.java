/*
 * Supplies the SysApi binding by asking HttpModule to build it from an OkHttpClient.Builder taken
 * from the injected provider, and rejects a null result.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideSysApisFactory implements Factory<SysApi> {
    private final HttpModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public HttpModule_ProvideSysApisFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public SysApi get() {
        // Takes a builder from the provider on each call and hands it to the module. If the module
        // returns null, Preconditions throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideSysApis(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HttpModule_ProvideSysApisFactory create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new HttpModule_ProvideSysApisFactory(module, builderProvider);
    }

    /**
     * Calls the module directly with a builder the caller supplies, skipping the provider, under
     * the same non-null check.
     */
    public static SysApi proxyProvideSysApis(HttpModule instance, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(instance.provideSysApis(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
