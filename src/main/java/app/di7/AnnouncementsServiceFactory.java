/*
 * Supplies an AnnouncementsService by resolving a Retrofit instance from its provider on each
 * get() call and handing it to AppModule.provideAnnouncementsService via the static
 * provideAnnouncementsService. The static method also serves callers that already hold a Retrofit.
 * The factory caches nothing, so each get() reaches the module again.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.authentication.data.service.AnnouncementsService;

import app.di8.Factory;
import app.di8.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AnnouncementsServiceFactory implements Factory<AnnouncementsService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AnnouncementsServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnnouncementsService get() {
    return provideAnnouncementsService(module, retrofitProvider.get());
  }

  public static AnnouncementsServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AnnouncementsServiceFactory(module, retrofitProvider);
  }

  public static AnnouncementsService provideAnnouncementsService(AppModule instance,
      Retrofit retrofit) {
    // The module's result must be non-null; the check rejects a null with the message shown.
    return Preconditions.checkNotNull(instance.provideAnnouncementsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
