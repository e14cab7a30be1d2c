/*
 * Makes an STOService from a Retrofit via AppModule.provideStoService. get() resolves the Retrofit
 * provider and calls the static provideStoService, which callers holding a Retrofit can use
 * directly.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.applink_sto.data.STOService;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class StoServiceFactory implements Factory<STOService> {
    /**
     * Queried on each get(); its Retrofit is the only input besides the module.
     */
    private final Provider<Retrofit> retrofitProvider;
    private final AppModule module;

    public StoServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static StoServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new StoServiceFactory(module, retrofitProvider);
    }

    public static STOService provideStoService(AppModule module, Retrofit retrofit) {
        // The module's STOService passes through Preconditions.checkNotNull with the @Provides
        // message before it is returned.
        return Preconditions.checkNotNull(
                module.provideStoService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public STOService get() {
        return provideStoService(module, retrofitProvider.get());
    }
}
