/*
 * Creates POTSelectionUseCase objects from a ContentHelper, a ModelProvider and a
 * PotSelectionMapper, looked up through providers each time get() runs. The factory keeps no built
 * instance, so repeated calls return separate use cases.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.potselection;

import app.config.ModelProvider;

import app.di8.Factory;

import app.di.providers.PotSelectionMapper;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import javax.inject.Provider;

public final class POTSelectionUseCaseFactory implements Factory<POTSelectionUseCase> {
    private final Provider<ContentHelper> contentHelper;
    private final Provider<ModelProvider> payeeRepository;
    /**
     * This PotSelectionMapper is imported from app.di.providers; a different type with the same
     * simple name lives in app.payment.mapper, so the import decides which one is injected.
     */
    private final Provider<PotSelectionMapper> potSelectionService;

    public POTSelectionUseCaseFactory(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<PotSelectionMapper> potSelectionService) {
        this.contentHelper = contentHelper;
        this.payeeRepository = payeeRepository;
        this.potSelectionService = potSelectionService;
    }

    public static POTSelectionUseCaseFactory create(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<PotSelectionMapper> potSelectionService) {
        // Plain forwarding to the constructor.
        return new POTSelectionUseCaseFactory(contentHelper, payeeRepository, potSelectionService);
    }

    @Override
    public POTSelectionUseCase get() {
        // Dependencies are resolved in argument order; a failing provider aborts the call before
        // construction.
        return new POTSelectionUseCase(contentHelper.get(), payeeRepository.get(), potSelectionService.get());
    }
}
