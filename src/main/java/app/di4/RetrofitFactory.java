/*
 * Builds a Retrofit instance from ApiModule out of an OkHttpClient, a String and an
 * InterdictionHandler. The instance form holds a provider for each input and resolves all three
 * when get is called. AuthApiFactory then takes the resulting Retrofit.
 */
package app.di4;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.network.InterdictionHandler;

public final class RetrofitFactory implements bo.d_2<Retrofit> {
    private final ApiModule module;
    private final Provider<OkHttpClient> clientProvider;
    /**
     * Its String goes in as the second argument of provideOpenApiRetrofit, which provideRetrofit
     * names apiVersion.
     */
    private final Provider<String> baseUrlProvider;
    /**
     * Supplies the InterdictionHandler, which is passed as the third argument.
     */
    private final Provider<InterdictionHandler> converterProvider;

    public RetrofitFactory(ApiModule module, Provider<OkHttpClient> provider, Provider<String> provider2, Provider<InterdictionHandler> provider3) {
        this.module = module;
        this.clientProvider = provider;
        this.baseUrlProvider = provider2;
        this.converterProvider = provider3;
    }

    public static RetrofitFactory create(ApiModule module, Provider<OkHttpClient> provider, Provider<String> provider2, Provider<InterdictionHandler> provider3) {
        return new RetrofitFactory(module, provider, provider2, provider3);
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static Retrofit provideRetrofit(ApiModule module, OkHttpClient okHttpClient, String apiVersion, InterdictionHandler interdictionHandler) {
        return dagger.internal.Preconditions.checkNotNull(module.provideOpenApiRetrofit(okHttpClient, apiVersion, interdictionHandler), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Fetches the client, then the String, then the handler, on every call.
     */
    @Override
    public Retrofit get() {
        return provideRetrofit(this.module, this.clientProvider.get(), this.baseUrlProvider.get(), this.converterProvider.get());
    }
}
