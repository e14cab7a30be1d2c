/*
 * Supplies the EntitlementAPI network interface for dependency injection by handing a Retrofit
 * instance to EntitlementModule.provideEntitlementApi. get fetches Retrofit from its provider each
 * time and delegates to the static provideEntitlementApi, which callers may also use directly.
 */
package app.di.entitlement;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.entitlement.network.EntitlementAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EntitlementApiFactory implements d_2<EntitlementAPI> {

    private final EntitlementModule module;
    private final Provider<Retrofit> retrofitProvider;

    public EntitlementApiFactory(EntitlementModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static EntitlementApiFactory create(EntitlementModule module, Provider<Retrofit> retrofitProvider) {
        return new EntitlementApiFactory(module, retrofitProvider);
    }

    public static EntitlementAPI provideEntitlementApi(EntitlementModule module, Retrofit retrofit) {
        // A null result from the module throws here with the given message rather than returning
        // null.
        return Preconditions.checkNotNull(module.provideEntitlementApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EntitlementAPI get() {
        return provideEntitlementApi(module, retrofitProvider.get());
    }
}
