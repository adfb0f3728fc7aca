/*
 * Dagger factory for the ExApi binding. get() feeds HttpModule.provideExApis a builder from the
 * stored Provider, while the static proxy accepts a builder directly and is called by
 * DaggerApplicationComponent.getExApi. Both routes turn a null result into an exception.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.info.net.ExApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideExApisFactory implements Factory<ExApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideExApisFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public ExApi get() {
    // A new builder is requested from builderProvider on every get(), so nothing is cached between
    // calls.
    return Preconditions.checkNotNull(
        module.provideExApis(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideExApisFactory create(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideExApisFactory(module, builderProvider);
  }

  public static ExApi proxyProvideExApis(
      HttpModule instance, OkHttpClient.Builder sOkHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideExApis(sOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
