/*
 * Dagger factory for the NewsApi binding. get() uses the stored module and a builder from the
 * stored Provider, while the static proxy takes both as arguments. Either route calls
 * HttpModule.provideNewsApis and throws NullPointerException on a null result.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.info.net.NewsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideNewsApisFactory implements Factory<NewsApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideNewsApisFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public NewsApi get() {
    return Preconditions.checkNotNull(
        module.provideNewsApis(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideNewsApisFactory create(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideNewsApisFactory(module, builderProvider);
  }

  /**
   * Called by DaggerApplicationComponent.getNewsApi with a builder just made by the OkHttpClient
   * factory's proxy, so each call yields a separately built client.
   */
  public static NewsApi proxyProvideNewsApis(
      HttpModule instance, OkHttpClient.Builder sOkHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideNewsApis(sOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
