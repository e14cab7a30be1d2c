/*
 * Supplies an AuthenticationService by handing a Retrofit taken from its provider to
 * AppModule.provideAuthenticationService. get() asks the provider and the module anew on each call
 * and holds no result of its own. create() builds the factory, and the static provide method
 * performs just the module call with a given Retrofit.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;

import app.di8.d_2;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AuthenticationServiceFactory implements d_2<AuthenticationService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthenticationServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationService get() {
    return provideAuthenticationService(module, retrofitProvider.get());
  }

  public static AuthenticationServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthenticationServiceFactory(module, retrofitProvider);
  }

  public static AuthenticationService provideAuthenticationService(AppModule instance,
      Retrofit retrofit) {
    // The module result is routed through Preconditions.checkNotNull with the non-@Nullable
    // @Provides message before being returned.
    return Preconditions.checkNotNull(instance.provideAuthenticationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
