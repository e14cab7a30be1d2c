/*
 * Builds an OkHttpClient from ApiModule by combining a CgwInterceptor with an
 * HttpLoggingInterceptor. The instance form holds a provider for each interceptor and resolves
 * both when get is called. SecureStorageFactory can produce the CgwInterceptor.
 */
package app.di4;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.di.factories.CgwInterceptor;

public final class OkHttpClientFactory implements bo.d_2<OkHttpClient> {
    private final ApiModule module;
    /**
     * Supplies the CgwInterceptor, taken from the first provider argument of the constructor.
     */
    private final Provider<CgwInterceptor> loggingProvider;
    /**
     * Supplies the HttpLoggingInterceptor, taken from the second provider argument.
     */
    private final Provider<HttpLoggingInterceptor> interceptorProvider;

    public OkHttpClientFactory(ApiModule module, Provider<CgwInterceptor> interceptor, Provider<HttpLoggingInterceptor> interceptor2) {
        this.module = module;
        this.loggingProvider = interceptor;
        this.interceptorProvider = interceptor2;
    }

    public static OkHttpClientFactory create(ApiModule module, Provider<CgwInterceptor> interceptor, Provider<HttpLoggingInterceptor> interceptor2) {
        return new OkHttpClientFactory(module, interceptor, interceptor2);
    }

    /**
     * Delegates to module.provideOpenApiOkHttpClient. A null result throws NullPointerException
     * with the message given.
     */
    public static OkHttpClient provideOkHttpClient(ApiModule module, CgwInterceptor cgwInterceptor, HttpLoggingInterceptor loggingInterceptor) {
        return dagger.internal.Preconditions.checkNotNull(module.provideOpenApiOkHttpClient(cgwInterceptor, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the CgwInterceptor first and the logging interceptor second, on every call.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(this.module, this.loggingProvider.get(), this.interceptorProvider.get());
    }
}
