/*
 * Builds the value by resolving a StorageSession, a RewardsCarouselDetailService and an
 * ApiService2, then handing them with the module to provideRewardsCarouselRepository. The static
 * provideCarouselDetailService lets a caller that already holds those three objects skip the
 * providers, while get() resolves them first. The module reference and the three providers are set
 * once in the constructor and never replaced.
 */
package app.di7;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import com.renvetro.mobile.pt3.starter.rewards.data.service.RewardsCarouselDetailService;
import rewards.RewardsCarouselService;

import javax.inject.Provider;

/**
 * Supplies the RewardsCarouselService built by AppModule.provideRewardsCarouselRepository. Nothing is
 * cached here, so every get() calls the module again.
 */
public final class CarouselDetailFactory implements Factory<RewardsCarouselService> {
    /**
     * Yields the RewardsCarouselDetailService that becomes the module method's second argument,
     * the same type that RewardsCarouselDetailServiceFactory produces.
     */
    private final Provider<RewardsCarouselDetailService> carouselServiceProvider;
    /**
     * Supplies the ApiService2 that is passed in the scheduler position, the third argument of the
     * module method.
     */
    private final Provider<ApiService2> schedulerProvider;
    private final Provider<StorageSession> sessionProvider;
    private final AppModule module;

    public CarouselDetailFactory(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<RewardsCarouselDetailService> carouselServiceProvider,
            Provider<ApiService2> schedulerProvider
    ) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.carouselServiceProvider = carouselServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Takes its arguments in the constructor's order and forwards them unchanged; no provider is
     * checked here, so a null provider only fails when get() dereferences it.
     */
    public static CarouselDetailFactory create(
            AppModule module,
            Provider<StorageSession> sessionProvider,
            Provider<RewardsCarouselDetailService> carouselServiceProvider,
            Provider<ApiService2> schedulerProvider) {
        return new CarouselDetailFactory(module, sessionProvider, carouselServiceProvider, schedulerProvider);
    }

    public static RewardsCarouselService provideCarouselDetailService(
            AppModule module, StorageSession storageSession, RewardsCarouselDetailService carouselDetailService, ApiService2 scheduler) {
        // The argument order (session, detail service, scheduler) must match
        // provideRewardsCarouselRepository's parameters; the result then goes to
        // Preconditions.checkNotNull with the @Provides message.
        return Preconditions.checkNotNull(
                module.provideRewardsCarouselRepository(storageSession, carouselDetailService, scheduler),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    @Override
    public RewardsCarouselService get() {
        // Java evaluates these arguments left to right, so the session, carousel service and
        // scheduler providers are asked in that order on every call.
        return provideCarouselDetailService(
                module,
                sessionProvider.get(),
                carouselServiceProvider.get(),
                schedulerProvider.get()
        );
    }
}
