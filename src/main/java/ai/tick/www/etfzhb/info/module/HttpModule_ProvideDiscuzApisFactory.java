/*
 * Dagger factory for the DiscuzApi binding, with two routes to HttpModule.provideDiscuzApis. get()
 * pulls an OkHttpClient.Builder from the stored Provider on each call, while the static proxy
 * takes the builder directly and is the route DaggerApplicationComponent uses. Both routes reject
 * a null result.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.info.net.DiscuzApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideDiscuzApisFactory implements Factory<DiscuzApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideDiscuzApisFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public DiscuzApi get() {
    // Preconditions.checkNotNull throws NullPointerException with the message below if the
    // provider method returns null.
    return Preconditions.checkNotNull(
        module.provideDiscuzApis(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideDiscuzApisFactory create(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideDiscuzApisFactory(module, builderProvider);
  }

  public static DiscuzApi proxyProvideDiscuzApis(
      HttpModule instance, OkHttpClient.Builder sOkHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideDiscuzApis(sOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
