/*
 * Turns a Retrofit instance into a CGWAuthApi through ApiModule. It offers a static path and an
 * instance path backed by a provider.
 */
package app.di4;

import com.renvetro.mobile.framework.cgw.network.auth.CGWAuthApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthApiFactory implements bo.d_2<CGWAuthApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public AuthApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static AuthApiFactory create(ApiModule module, Provider<Retrofit> provider) {
        return new AuthApiFactory(module, provider);
    }

    /**
     * Delegates to module.provideCgwAuthApi and throws NullPointerException if that returns null.
     */
    public static CGWAuthApi provideAuthApi(ApiModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCgwAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Gets the Retrofit from its provider on each call, such as the one RetrofitFactory builds.
     */
    @Override
    public CGWAuthApi get() {
        return provideAuthApi(this.module, this.retrofitProvider.get());
    }
}
