/*
 * Follows the same pattern as the plain POT selection factory but yields SIPPOTSelectionUseCase: a
 * ContentHelper, a ModelProvider and a PotSelectionMapper are drawn from providers on every get()
 * and passed to a newly constructed use case. Only the providers are stored.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.potselection;

import app.config.ModelProvider;

import app.di8.Factory;

import app.di.providers.PotSelectionMapper;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import javax.inject.Provider;

public final class SIPPOTSelectionUseCaseFactory implements Factory<SIPPOTSelectionUseCase> {
    private final Provider<ContentHelper> contentHelper;
    private final Provider<ModelProvider> payeeRepository;
    /**
     * Uses the app.di.providers PotSelectionMapper, not the app.payment.mapper type of the same
     * name that the SIP review-confirm factory injects.
     */
    private final Provider<PotSelectionMapper> potSelectionService;

    public SIPPOTSelectionUseCaseFactory(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<PotSelectionMapper> potSelectionService) {
        this.contentHelper = contentHelper;
        this.payeeRepository = payeeRepository;
        this.potSelectionService = potSelectionService;
    }

    public static SIPPOTSelectionUseCaseFactory create(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<PotSelectionMapper> potSelectionService) {
        return new SIPPOTSelectionUseCaseFactory(contentHelper, payeeRepository, potSelectionService);
    }

    @Override
    public SIPPOTSelectionUseCase get() {
        // Returns a new instance per call; whether the three dependencies are shared is up to
        // their providers.
        return new SIPPOTSelectionUseCase(contentHelper.get(), payeeRepository.get(), potSelectionService.get());
    }
}
