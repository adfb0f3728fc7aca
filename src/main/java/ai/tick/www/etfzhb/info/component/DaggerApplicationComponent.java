/*
 * Implements ApplicationComponent by calling the module provider methods directly through the
 * static proxy helpers of the generated factories. A Builder collects the two modules, requires
 * ApplicationModule and makes a default HttpModule when none is given, then passes itself to the
 * private constructor, which copies both modules into fields. Each API getter first asks
 * HttpModule for a new OkHttpClient.Builder and passes it to the matching provide method, so this
 * class caches no client, Retrofit instance or wrapper between calls.
 */
package ai.tick.www.etfzhb.info.component;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.info.module.ApplicationModule;
import ai.tick.www.etfzhb.info.module.ApplicationModule_ProvideApplicationFactory;
import ai.tick.www.etfzhb.info.module.ApplicationModule_ProvideContextFactory;
import ai.tick.www.etfzhb.info.module.HttpModule;
import ai.tick.www.etfzhb.info.module.HttpModule_ProvideDiscuzApisFactory;
import ai.tick.www.etfzhb.info.module.HttpModule_ProvideExApisFactory;
import ai.tick.www.etfzhb.info.module.HttpModule_ProvideJsonApisFactory;
import ai.tick.www.etfzhb.info.module.HttpModule_ProvideJsonArrayApisFactory;
import ai.tick.www.etfzhb.info.module.HttpModule_ProvideNewsApisFactory;
import ai.tick.www.etfzhb.info.module.HttpModule_ProvideOkHttpClientFactory;
import ai.tick.www.etfzhb.info.module.HttpModule_ProvideStyApisFactory;
import ai.tick.www.etfzhb.info.module.HttpModule_ProvideSysApisFactory;
import ai.tick.www.etfzhb.info.module.HttpModule_ProvideTradeApisFactory;
import ai.tick.www.etfzhb.info.net.DiscuzApi;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;

import android.content.Context;

import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Set once from the builder and never null after build(), because build() throws when it is
     * missing.
     */
    private ApplicationModule applicationModule;

    /**
     * Holds either the caller's module or the default made in build(), so it is never null after
     * construction.
     */
    private HttpModule httpModule;

    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only copies references and creates no provider objects, so construction is cheap and all the
     * work happens inside the getters.
     */
    private void initialize(final Builder builder) {
        this.applicationModule = builder.applicationModule;
        this.httpModule = builder.httpModule;
    }

    @Override
    public App getApplication() {
        return ApplicationModule_ProvideApplicationFactory.proxyProvideApplication(applicationModule);
    }

    @Override
    public NewsApi getNewsApi() {
        // Each getter makes two provider calls: one for a new OkHttpClient.Builder, then one for
        // the wrapper built on it. Calling a getter twice builds two clients.
        return HttpModule_ProvideNewsApisFactory.proxyProvideNewsApis(httpModule, HttpModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(httpModule));
    }

    @Override
    public SysApi getSysApi() {
        return HttpModule_ProvideSysApisFactory.proxyProvideSysApis(httpModule, HttpModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(httpModule));
    }

    @Override
    public ExApi getExApi() {
        return HttpModule_ProvideExApisFactory.proxyProvideExApis(httpModule, HttpModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(httpModule));
    }

    @Override
    public JsonApi getJsonApi() {
        return HttpModule_ProvideJsonApisFactory.proxyProvideJsonApis(httpModule, HttpModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(httpModule));
    }

    @Override
    public StyApi getStyApi() {
        return HttpModule_ProvideStyApisFactory.proxyProvideStyApis(httpModule, HttpModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(httpModule));
    }

    @Override
    public TradeApi getTradeApi() {
        return HttpModule_ProvideTradeApisFactory.proxyProvideTradeApis(httpModule, HttpModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(httpModule));
    }

    @Override
    public DiscuzApi getDiscuzApi() {
        return HttpModule_ProvideDiscuzApisFactory.proxyProvideDiscuzApis(httpModule, HttpModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(httpModule));
    }

    @Override
    public JsonArrayApi getJsonArrayApi() {
        return HttpModule_ProvideJsonArrayApisFactory.proxyProvideJsonArrayApis(httpModule, HttpModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(httpModule));
    }

    @Override
    public Context getContext() {
        // Context comes from the same ApplicationModule instance that getApplication() uses.
        return ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule);
    }

    /**
     * Collects modules before build(). The setters reject null through Preconditions.checkNotNull,
     * which throws NullPointerException.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private HttpModule httpModule;

        private Builder() {
        }

        public ApplicationComponent build() {
            // ApplicationModule has no default, so leaving out applicationModule(...) fails here
            // with IllegalStateException rather than later inside a getter.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (httpModule == null) {
                // HttpModule has a no-argument constructor, so a default is supplied when the
                // caller passes none, and the builder keeps that instance.
                this.httpModule = new HttpModule();
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }
    }
}
