/*
 * Dagger factory for the JsonArrayApi binding. get() draws a builder from the stored Provider and
 * calls HttpModule.provideJsonArrayApis, while the static proxy does the same with a builder
 * passed in, which is how DaggerApplicationComponent reaches it. A null result throws in either
 * route.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.info.net.JsonArrayApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideJsonArrayApisFactory implements Factory<JsonArrayApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  /**
   * The module and provider are stored without null checks, and create() passes them through
   * unchanged.
   */
  public HttpModule_ProvideJsonArrayApisFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public JsonArrayApi get() {
    return Preconditions.checkNotNull(
        module.provideJsonArrayApis(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideJsonArrayApisFactory create(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideJsonArrayApisFactory(module, builderProvider);
  }

  public static JsonArrayApi proxyProvideJsonArrayApis(
      HttpModule instance, OkHttpClient.Builder sOkHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideJsonArrayApis(sOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
