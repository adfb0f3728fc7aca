/*
 * A Dagger factory that supplies App by calling the module's provideApplication on each get(),
 * with no caching. The static create and proxy methods let generated components use it with or
 * without a factory instance.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<App> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return proxyProvideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static App proxyProvideApplication(ApplicationModule instance) {
    // Throws NullPointerException with this message if the module returns null, because the
    // provides method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
