/*
 * Dagger factory for the JsonApi binding. get() goes through the stored module and builder
 * Provider, while the static proxy takes a module instance and builder as arguments. Both call
 * HttpModule.provideJsonApis and throw NullPointerException if it returns null.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.info.net.JsonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideJsonApisFactory implements Factory<JsonApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideJsonApisFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public JsonApi get() {
    return Preconditions.checkNotNull(
        module.provideJsonApis(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideJsonApisFactory create(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideJsonApisFactory(module, builderProvider);
  }

  /**
   * The static route used by DaggerApplicationComponent.getJsonApi, which passes a builder just
   * made by the OkHttpClient factory's proxy.
   */
  public static JsonApi proxyProvideJsonApis(
      HttpModule instance, OkHttpClient.Builder sOkHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideJsonApis(sOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
