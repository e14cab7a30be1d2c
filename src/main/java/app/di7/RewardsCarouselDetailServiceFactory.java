/*
 * Produces a RewardsCarouselDetailService from a Retrofit via
 * AppModule.provideRewardsCarouselDetailService. That is the type CarouselDetailFactory consumes
 * as its second module argument. get() resolves the Retrofit provider and then calls the static
 * provideRewardsCarouselDetailService.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.rewards.data.service.RewardsCarouselDetailService;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RewardsCarouselDetailServiceFactory implements Factory<RewardsCarouselDetailService> {
    /**
     * Supplies the Retrofit, the only dependency besides the module, and is asked on every get().
     */
    private final Provider<Retrofit> retrofitProvider;
    private final AppModule module;

    public RewardsCarouselDetailServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RewardsCarouselDetailServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new RewardsCarouselDetailServiceFactory(module, retrofitProvider);
    }

    public static RewardsCarouselDetailService provideRewardsCarouselDetailService(AppModule module, Retrofit retrofit) {
        // The service the module returns is handed to Preconditions.checkNotNull with the
        // @Provides message, then returned.
        return Preconditions.checkNotNull(
                module.provideRewardsCarouselDetailService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public RewardsCarouselDetailService get() {
        // Each invocation asks retrofitProvider anew and calls the module again, keeping no state
        // between calls.
        return provideRewardsCarouselDetailService(module, retrofitProvider.get());
    }
}
