/*
 * Supplies an AppLinkJwtService by resolving a StorageSession, an AppLinkService and an
 * ApiService2 from their providers and passing them to AppModule.provideAppLinkRepository. get()
 * fetches all three on every call and delegates to the static provideAppLinkRepository, which
 * callers may use directly with ready instances. The module's result passes a non-null check
 * before it is returned. Because nothing is stored between calls, each get() asks the module
 * again.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.applink_aia.data.AppLinkService;

import app.applink.jwt.AppLinkJwtService;
import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;

import javax.inject.Provider;

public final class AppLinkRepositoryFactory implements Factory<AppLinkJwtService> {
  private final AppModule module;

  private final Provider<StorageSession> sessionProvider;

  private final Provider<AppLinkService> appLinkServiceProvider;

  private final Provider<ApiService2> resourceProvider;

  public AppLinkRepositoryFactory(AppModule module,
      Provider<StorageSession> sessionProvider, Provider<AppLinkService> appLinkServiceProvider,
      Provider<ApiService2> resourceProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.appLinkServiceProvider = appLinkServiceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AppLinkJwtService get() {
    // Providers are read in argument order: session, then app-link service, then the ApiService2
    // held in resourceProvider.
    return provideAppLinkRepository(module, sessionProvider.get(), appLinkServiceProvider.get(), resourceProvider.get());
  }

  public static AppLinkRepositoryFactory create(AppModule module,
      Provider<StorageSession> sessionProvider, Provider<AppLinkService> appLinkServiceProvider,
      Provider<ApiService2> resourceProvider) {
    return new AppLinkRepositoryFactory(module, sessionProvider, appLinkServiceProvider, resourceProvider);
  }

  public static AppLinkJwtService provideAppLinkRepository(AppModule instance,
      StorageSession session, AppLinkService appLinkService, ApiService2 resource) {
    // The three arguments go to the module in the same order as the parameters here; reordering
    // one side without the other would fail to compile only where the types differ.
    return Preconditions.checkNotNull(instance.provideAppLinkRepository(session, appLinkService, resource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
