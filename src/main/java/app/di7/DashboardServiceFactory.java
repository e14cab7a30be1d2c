/*
 * Supplies DashboardService by passing the injected Retrofit to AppModule.provideDashboardService.
 * get() resolves Retrofit on each call and calls the static provideInstance, and nothing is cached
 * here.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;

import app.di8.Factory;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class DashboardServiceFactory implements Factory<DashboardService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public DashboardServiceFactory(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static DashboardServiceFactory create(
            AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new DashboardServiceFactory(module, retrofitProvider);
    }

    public static DashboardService provideInstance(
            AppModule module,
            Retrofit retrofit) {
        // The module's return passes through Preconditions.checkNotNull with the message that a
        // non-@Nullable @Provides method returned null.
        return Preconditions.checkNotNull(module.provideDashboardService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DashboardService get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
