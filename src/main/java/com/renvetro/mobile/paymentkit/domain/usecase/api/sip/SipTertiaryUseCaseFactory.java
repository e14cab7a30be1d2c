/*
 * Builds SIPPayeeListFetchUseCase instances, each from a PayeeRepository and an ErrorMapper
 * obtained from providers at the moment get() runs. Because only providers are stored, each call
 * creates a fresh use case.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.sip;

import app.di8.Factory;

import app.payment.api.PayeeRepository;

import com.renvetro.mobile.paymentkit.common.error.ErrorMapper;

import javax.inject.Provider;

public final class SipTertiaryUseCaseFactory implements Factory<SIPPayeeListFetchUseCase> {
    private final Provider<PayeeRepository> service;
    private final Provider<ErrorMapper> errorMapper;

    public SipTertiaryUseCaseFactory(Provider<PayeeRepository> service, Provider<ErrorMapper> errorMapper) {
        this.service = service;
        this.errorMapper = errorMapper;
    }

    /**
     * Same as calling the constructor; no checks are added.
     */
    public static SipTertiaryUseCaseFactory create(Provider<PayeeRepository> service, Provider<ErrorMapper> errorMapper) {
        return new SipTertiaryUseCaseFactory(service, errorMapper);
    }

    @Override
    public SIPPayeeListFetchUseCase get() {
        // Providers are dereferenced here rather than at construction, so a null or failing
        // provider is only noticed when a use case is requested.
        return new SIPPayeeListFetchUseCase(service.get(), errorMapper.get());
    }
}
