/*
 * Constructs FPSLorviLinReviewConfirmUseCase instances from four collaborators: a ContentHelper, a
 * ModelProvider, an FpsReviewConfirmMapper and a FeatureRuleManager. The providers are captured
 * once and dereferenced only inside get(), so each call yields a separate use case built from
 * whatever the providers return at that moment.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm;

import app.config.FeatureRuleManager;

import app.config.ModelProvider;

import app.di8.Factory;

import app.factories.FpsReviewConfirmMapper;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import javax.inject.Provider;

/**
 * Builds an FPSLorviLinReviewConfirmUseCase. FPSReviewConfirmUseCaseFactory takes a provider of
 * this use case, so a change to these inputs also changes what that use case receives.
 */
public final class FPSLorviLinReviewConfirmUseCaseFactory implements Factory<FPSLorviLinReviewConfirmUseCase> {
    private final Provider<ContentHelper> contentHelper;
    private final Provider<ModelProvider> payeeRepository;
    /**
     * FPSReviewConfirmUseCaseFactory also takes a provider of this mapper type, so the outer use
     * case receives one directly as well as inside this nested use case; whether they are one
     * object depends on the provider bindings.
     */
    private final Provider<FpsReviewConfirmMapper> reviewConfirmService;
    private final Provider<FeatureRuleManager> configRepository;

    /**
     * No argument is checked; a null provider fails only when get() dereferences it.
     */
    public FPSLorviLinReviewConfirmUseCaseFactory(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<FpsReviewConfirmMapper> reviewConfirmService,
            Provider<FeatureRuleManager> configRepository) {
        this.contentHelper = contentHelper;
        this.payeeRepository = payeeRepository;
        this.reviewConfirmService = reviewConfirmService;
        this.configRepository = configRepository;
    }

    /**
     * Static entry that passes the four providers through unchanged and in the same order.
     */
    public static FPSLorviLinReviewConfirmUseCaseFactory create(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<FpsReviewConfirmMapper> reviewConfirmService,
            Provider<FeatureRuleManager> configRepository) {
        return new FPSLorviLinReviewConfirmUseCaseFactory(contentHelper, payeeRepository, reviewConfirmService, configRepository);
    }

    @Override
    public FPSLorviLinReviewConfirmUseCase get() {
        // If a provider throws here, the call ends with no use case built and the providers to its
        // right are not consulted.
        return new FPSLorviLinReviewConfirmUseCase(
                contentHelper.get(),
                payeeRepository.get(),
                reviewConfirmService.get(),
                configRepository.get());
    }
}
