/*
 * Supplies an EngineDownloadService on demand. get pulls a Retrofit from the injected provider and
 * passes it to the module's provideDownloadService. The static proxy method runs the same path
 * without an instance, and create wraps the constructor. Nothing is cached, so each get asks both
 * the provider and the module again.
 */
package app.engine.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DownloadServiceFactory implements d_2<EngineDownloadService> {
    private final EngineModule module;

    private final Provider<Retrofit> retrofitProvider;

    public DownloadServiceFactory(EngineModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static DownloadServiceFactory create(EngineModule module, Provider<Retrofit> retrofitProvider) {
        return new DownloadServiceFactory(module, retrofitProvider);
    }

    public static EngineDownloadService proxyProvideDownloadService(EngineModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideDownloadService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EngineDownloadService get() {
        return proxyProvideDownloadService(module, retrofitProvider.get());
    }
}
