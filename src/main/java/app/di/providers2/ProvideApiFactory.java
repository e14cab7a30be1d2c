/*
 * Supplies a UserPreferenceAPI on request: get() takes a Retrofit from the injected provider and
 * passes it, with the held PreferenceModule, to the static provideApi. That method calls the
 * module's providePreferenceApi and hands the result through Preconditions.checkNotNull with a
 * message about null returns.
 */
package app.di.providers2;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.userpreference.network.UserPreferenceAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hands out UserPreferenceAPI created by PreferenceModule from the Retrofit value its provider yields.
 */
public final class ProvideApiFactory implements d_2<UserPreferenceAPI> {
  private final PreferenceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideApiFactory(PreferenceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserPreferenceAPI get() {
    // Nothing is cached here: each call asks retrofitProvider again and calls the module again.
    return provideApi(module, retrofitProvider.get());
  }

  public static ProvideApiFactory create(PreferenceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideApiFactory(module, retrofitProvider);
  }

  public static UserPreferenceAPI provideApi(PreferenceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePreferenceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
