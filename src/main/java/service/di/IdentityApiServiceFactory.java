/*
 * Supplies IdentityApiService by taking the Retrofit instance from its provider and letting the
 * service module build the API from it; the module's result goes through
 * Preconditions.checkNotNull with the non-@Nullable @Provides message.
 */
package service.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.services.identity.data.service.IdentityApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class IdentityApiServiceFactory implements d_2<IdentityApiService> {
    private final ServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public IdentityApiServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static IdentityApiServiceFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new IdentityApiServiceFactory(module, retrofitProvider);
    }

    public static IdentityApiService provideIdentityApiService(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideIdentityApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No caching here: every get() fetches Retrofit again and asks the module for a new service.
     */
    @Override
    public IdentityApiService get() {
        return provideIdentityApiService(module, retrofitProvider.get());
    }
}
