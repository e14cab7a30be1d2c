/*
 * Creates an IRandomNoService by handing a Retrofit to AppModule.provideRandomNoService. get()
 * resolves the Retrofit provider and delegates to the static provideRandomNoService, which callers
 * holding a Retrofit can call directly.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.keboard_cfcca.data.services.IRandomNoService;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RandomNoServiceFactory implements Factory<IRandomNoService> {
    /**
     * Queried on each get(); its Retrofit is the only input besides the module.
     */
    private final Provider<Retrofit> retrofitProvider;
    private final AppModule module;

    public RandomNoServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RandomNoServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new RandomNoServiceFactory(module, retrofitProvider);
    }

    public static IRandomNoService provideRandomNoService(AppModule module, Retrofit retrofit) {
        // The module's result passes through Preconditions.checkNotNull with the @Provides message
        // before it is returned.
        return Preconditions.checkNotNull(
                module.provideRandomNoService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public IRandomNoService get() {
        // Nothing is cached, so every call asks the provider again and calls the module again.
        return provideRandomNoService(module, retrofitProvider.get());
    }
}
