/*
 * Dagger module that builds the HTTP stack for each API wrapper. provideOkHttpClient returns an
 * unbuilt OkHttpClient.Builder with long timeouts and the retry and logging interceptors. Each API
 * provider calls build() on that builder and wraps the client in a Retrofit instance with its own
 * base URL, converter factories and the RxJava2 call adapter. It then passes the generated service
 * proxy to the wrapper's getInstance. The providers share no state, so each call produces a
 * separate client and Retrofit instance.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.info.converter.JsonArrayConverterFactory;
import ai.tick.www.etfzhb.info.converter.JsonConverterFactory;
import ai.tick.www.etfzhb.info.converter.StringConverterFactory;
import ai.tick.www.etfzhb.info.net.DiscuzApi;
import ai.tick.www.etfzhb.info.net.DiscuzApiService;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.ExApiService;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonApiService;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApiService;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.NewsApiService;
import ai.tick.www.etfzhb.info.net.RetrofitConfig;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.StyApiService;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.SysApiService;
import ai.tick.www.etfzhb.info.net.TradeApi;
import ai.tick.www.etfzhb.info.net.TradeApiService;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpModule {

    @Provides
    OkHttpClient.Builder provideOkHttpClient() {
        // Returns a builder rather than a client, so each provider finishes it with build().
        // Passing null to cache turns off OkHttp's response cache.
        return new OkHttpClient().newBuilder()
                .cache(null)
                .retryOnConnectionFailure(false)  // 禁用默认重试
                .addInterceptor(new CustomRetryInterceptor())  // 添加自定义重试拦截器
                .addInterceptor(RetrofitConfig.sLoggingInterceptor)
                .writeTimeout(5 * 60_000, TimeUnit.MILLISECONDS)   // 写入操作超时时间
                .readTimeout(5 * 60_000, TimeUnit.MILLISECONDS)   // 读取操作超时时间
                .connectTimeout(5 * 60_000, TimeUnit.MILLISECONDS); // 连接超时时间
    }

    @Provides
    NewsApi provideNewsApis(OkHttpClient.Builder sOkHttpClient) {
        // NewsApi alone uses its own host and registers only the Gson converter.
        return NewsApi.getInstance(new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(sOkHttpClient.build())
                .baseUrl("http://i.quotehub.example/")
                .build()
                .create(NewsApiService.class));
    }

    @Provides
    SysApi provideSysApis(OkHttpClient.Builder sOkHttpClient) {
        // Retrofit tries converter factories in the order they are added, so swapping Gson and
        // String here changes which one decodes a given type.
        return SysApi.getInstance(new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(sOkHttpClient.build())
                .baseUrl("https://www.quotehub.example/etf/")

                .build()
                .create(SysApiService.class));
    }

    @Provides
    ExApi provideExApis(OkHttpClient.Builder sOkHttpClient) {
        // ExApi registers only StringConverterFactory, so every body type in ExApiService must be
        // one that factory accepts.
        return ExApi.getInstance(new Retrofit.Builder()
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(sOkHttpClient.build())
                .baseUrl("https://www.quotehub.example/etf/")
                .build()
                .create(ExApiService.class));
    }

    @Provides
    JsonApi provideJsonApis(OkHttpClient.Builder sOkHttpClient) {
        // JsonApi and JsonArrayApi each register a single custom converter factory and share the
        // base URL above.
        return JsonApi.getInstance(new Retrofit.Builder()
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(sOkHttpClient.build())
                .baseUrl("https://www.quotehub.example/etf/")
                .build()
                .create(JsonApiService.class));
    }

    @Provides
    JsonArrayApi provideJsonArrayApis(OkHttpClient.Builder sOkHttpClient) {
        return JsonArrayApi.getInstance(new Retrofit.Builder()
                .addConverterFactory(JsonArrayConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(sOkHttpClient.build())
                .baseUrl("https://www.quotehub.example/etf/")
                .build()
                .create(JsonArrayApiService.class));
    }

    @Provides
    StyApi provideStyApis(OkHttpClient.Builder sOkHttpClient) {
        // StyApi and TradeApi point at a different host from the rest: StyApi adds the etf/ path,
        // while TradeApi uses the root.
        return StyApi.getInstance(new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(sOkHttpClient.build())
                .baseUrl("https://s.quotehub.example/etf/")
                .build()
                .create(StyApiService.class));
    }

    @Provides
    TradeApi provideTradeApis(OkHttpClient.Builder sOkHttpClient) {
        return TradeApi.getInstance(new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(sOkHttpClient.build())
                .baseUrl("https://s.quotehub.example/")
                .build()
                .create(TradeApiService.class));
    }

    @Provides
    DiscuzApi provideDiscuzApis(OkHttpClient.Builder sOkHttpClient) {
        return DiscuzApi.getInstance(new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(sOkHttpClient.build())
                .baseUrl("https://www.quotehub.example/etf/")
                .build()
                .create(DiscuzApiService.class));
    }

}
