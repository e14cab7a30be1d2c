/*
 * Builds a ContextHolder by calling AppModule.provideEngineDownloadManager with an Android
 * Context, a StorageSession, an ApiService2 and an EngineDownloadService. Each is held behind a
 * Provider and resolved only inside get(), which then calls the static method. The module's result
 * passes a not-null check, and no instance is cached here.
 */
package app.di7;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import sharing.ContextHolder;
import app.interdiction.ApiService2;

import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;

import javax.inject.Provider;

public final class EngineDownloadRepositoryFactory implements d_2<ContextHolder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * firstProvider (StorageSession) is the second module argument and secondProvider (ApiService2)
   * the third; the Context provider comes first.
   */
  private final Provider<StorageSession> firstProvider;

  private final Provider<ApiService2> secondProvider;

  private final Provider<EngineDownloadService> engineDownloadServiceProvider;

  public EngineDownloadRepositoryFactory(AppModule module, Provider<Context> contextProvider,
      Provider<StorageSession> firstProvider, Provider<ApiService2> secondProvider,
      Provider<EngineDownloadService> engineDownloadServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.engineDownloadServiceProvider = engineDownloadServiceProvider;
  }

  public static EngineDownloadRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<StorageSession> firstProvider,
      Provider<ApiService2> secondProvider,
      Provider<EngineDownloadService> engineDownloadServiceProvider) {
    return new EngineDownloadRepositoryFactory(module, contextProvider, firstProvider, secondProvider, engineDownloadServiceProvider);
  }

  /**
   * The name says repository, but the call goes to the module's provideEngineDownloadManager;
   * arguments are Context, StorageSession, ApiService2 (named session), then the download service,
   * in that order.
   */
  public static ContextHolder provideEngineDownloadRepository(AppModule module, Context context,
      StorageSession storageSession, ApiService2 session,
      EngineDownloadService engineDownloadService) {
    return Preconditions.checkNotNull(module.provideEngineDownloadManager(context, storageSession, session, engineDownloadService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContextHolder get() {
    // Resolves the four providers left to right on each call, so a provider that throws stops the
    // call before the module is reached.
    return provideEngineDownloadRepository(module, contextProvider.get(), firstProvider.get(), secondProvider.get(), engineDownloadServiceProvider.get());
  }
}
