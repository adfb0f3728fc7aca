/*
 * Supplies the TradeApi binding by asking HttpModule to build it from an OkHttpClient.Builder
 * taken from the injected provider, and rejects a null result.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.info.net.TradeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideTradeApisFactory implements Factory<TradeApi> {
    private final HttpModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public HttpModule_ProvideTradeApisFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public TradeApi get() {
        // Takes a builder from the provider on each call and passes it to provideTradeApis. A null
        // return becomes a NullPointerException with this message instead of reaching the caller.
        return Preconditions.checkNotNull(module.provideTradeApis(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HttpModule_ProvideTradeApisFactory create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new HttpModule_ProvideTradeApisFactory(module, builderProvider);
    }

    /**
     * Calls the module directly with a caller-supplied builder, skipping the provider, under the
     * same non-null check.
     */
    public static TradeApi proxyProvideTradeApis(HttpModule instance, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(instance.provideTradeApis(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
