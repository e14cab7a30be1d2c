package app.di7;

import com.renvetro.mobile.pt3.starter.dormevik.data.service.DormeVikService;

import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates DormeVikService from Retrofit. DormeVikFactory takes this type as an input, so it is
 * needed first.
 */
public final class DormeVikServiceFactory implements Factory<DormeVikService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public DormeVikServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static DormeVikServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new DormeVikServiceFactory(module, retrofitProvider);
    }

    /**
     * A null from the module's provideDormeVikService is rejected here.
     */
    public static DormeVikService provideDormeVikService(AppModule module, Retrofit retrofit) {
        return Preconditions.checkNotNull(module.provideDormeVikService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DormeVikService get() {
        return provideDormeVikService(module, retrofitProvider.get());
    }
}
