/*
 * Builds SelneToService on a Retrofit through the module. The module and the Retrofit provider are
 * the only state, both fixed at construction. The static create and provideInstance give routes
 * that need no factory instance.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.selneto.data.SelneToService;

import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Supplies SelneToService by passing the injected Retrofit to AppModule.provideSelneToService.
 * Nothing is kept, so each get() repeats both steps.
 */
public final class SelneToServiceFactory implements Factory<SelneToService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public SelneToServiceFactory(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static SelneToServiceFactory create(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new SelneToServiceFactory(module, retrofitProvider);
    }

    public static SelneToService provideInstance(
            AppModule module,
            Retrofit retrofit) {
        // provideInstance bypasses the provider, so a caller holding a resolved Retrofit can pass
        // it directly; the return goes through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideSelneToService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SelneToService get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
