/*
 * Produces PayeeListDetailsUseCase instances by resolving a PayeeRepository and an ErrorMapper
 * from their providers on each get(). The factory keeps no built object, so repeated calls yield
 * distinct use cases.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.sip;

import app.di8.Factory;

import app.payment.api.PayeeRepository;

import com.renvetro.mobile.paymentkit.common.error.ErrorMapper;

import javax.inject.Provider;

public final class SipSecondaryUseCaseFactory implements Factory<PayeeListDetailsUseCase> {
    private final Provider<PayeeRepository> service;
    private final Provider<ErrorMapper> errorMapper;

    public SipSecondaryUseCaseFactory(Provider<PayeeRepository> service, Provider<ErrorMapper> errorMapper) {
        this.service = service;
        this.errorMapper = errorMapper;
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static SipSecondaryUseCaseFactory create(Provider<PayeeRepository> service, Provider<ErrorMapper> errorMapper) {
        return new SipSecondaryUseCaseFactory(service, errorMapper);
    }

    @Override
    public PayeeListDetailsUseCase get() {
        // Each provider is asked exactly once per call; whether the two dependencies are shared
        // between use cases depends on how those providers are bound.
        return new PayeeListDetailsUseCase(service.get(), errorMapper.get());
    }
}
