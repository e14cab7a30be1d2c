/*
 * Turns a Retrofit instance from its Provider into a DashboardBAUService via
 * AppModule.providesDashboardBau2Service, resolving Retrofit anew on each get() call.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;

import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DashboardBAUServiceFactory implements Factory<DashboardBAUService> {
    private final AppModule module;
    /**
     * Held unresolved, so constructing the factory requests no Retrofit.
     */
    private final Provider<Retrofit> retrofitProvider;

    public DashboardBAUServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static DashboardBAUServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new DashboardBAUServiceFactory(module, retrofitProvider);
    }

    public static DashboardBAUService provideDashboardBAUService(AppModule module, Retrofit retrofit) {
        // Delegates to providesDashboardBau2Service, whose name differs from this static method's;
        // the result is checked with Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(module.providesDashboardBau2Service(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DashboardBAUService get() {
        return provideDashboardBAUService(module, retrofitProvider.get());
    }
}
