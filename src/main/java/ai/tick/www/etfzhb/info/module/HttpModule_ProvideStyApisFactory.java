/*
 * Dagger factory for the StyApi binding. get() pairs the stored module with a builder from its
 * Provider, while the static proxy takes the module and builder as arguments and is what
 * DaggerApplicationComponent calls. Both go through HttpModule.provideStyApis and reject null.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.info.net.StyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideStyApisFactory implements Factory<StyApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideStyApisFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public StyApi get() {
    // Each get() asks builderProvider for a builder again, so two calls build two OkHttp clients
    // and two Retrofit instances.
    return Preconditions.checkNotNull(
        module.provideStyApis(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideStyApisFactory create(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideStyApisFactory(module, builderProvider);
  }

  public static StyApi proxyProvideStyApis(
      HttpModule instance, OkHttpClient.Builder sOkHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideStyApis(sOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
