/*
 * Creates BillerInfoUseCase objects by resolving a ContentHelper, an AppSettings instance and a
 * BillerInfoService from their providers. The providers are kept rather than their values, so each
 * get() call asks all three again and returns a distinct use case.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.billerinfo;

import app.config.AppSettings;

import app.di8.Factory;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import di.provider.BillerInfoService;

import javax.inject.Provider;

public final class BillerInfoUseCaseFactory implements Factory<BillerInfoUseCase> {
    private final Provider<ContentHelper> contentHelper;
    /**
     * Provides the AppSettings instance, passed as the use case's second constructor argument.
     */
    private final Provider<AppSettings> billerRepository;
    private final Provider<BillerInfoService> billerInfoService;

    public BillerInfoUseCaseFactory(Provider<ContentHelper> contentHelper, Provider<AppSettings> billerRepository, Provider<BillerInfoService> billerInfoService) {
        this.contentHelper = contentHelper;
        this.billerRepository = billerRepository;
        this.billerInfoService = billerInfoService;
    }

    /**
     * Forwards the three providers to the constructor in the same order.
     */
    public static BillerInfoUseCaseFactory create(Provider<ContentHelper> contentHelper, Provider<AppSettings> billerRepository, Provider<BillerInfoService> billerInfoService) {
        return new BillerInfoUseCaseFactory(contentHelper, billerRepository, billerInfoService);
    }

    @Override
    public BillerInfoUseCase get() {
        // Providers are invoked left to right; an exception from one stops the rest and no use
        // case is returned.
        return new BillerInfoUseCase(contentHelper.get(), billerRepository.get(), billerInfoService.get());
    }
}
