/*
 * A Dagger factory that supplies an OkHttpClient.Builder by calling the module's
 * provideOkHttpClient on each get(). Nothing is cached here, so whether callers share one builder
 * depends only on that method.
 */
package ai.tick.www.etfzhb.info.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return proxyProvideOkHttpClient(module);
  }

  public static HttpModule_ProvideOkHttpClientFactory create(HttpModule module) {
    return new HttpModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient.Builder proxyProvideOkHttpClient(HttpModule instance) {
    // Throws NullPointerException with this message if the module returns null, because the
    // provides method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
