/*
 * Creates PreProcessUseCase objects from a PayeeRepository and an ErrorMapper, both resolved
 * through their providers inside get(). Only the providers are held, so each call returns a new
 * use case.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.sip;

import app.di8.Factory;

import app.payment.api.PayeeRepository;

import com.renvetro.mobile.paymentkit.common.error.ErrorMapper;

import javax.inject.Provider;

public final class SipQuaternaryUseCaseFactory implements Factory<PreProcessUseCase> {
    private final Provider<PayeeRepository> service;
    private final Provider<ErrorMapper> errorMapper;

    public SipQuaternaryUseCaseFactory(Provider<PayeeRepository> service, Provider<ErrorMapper> errorMapper) {
        this.service = service;
        this.errorMapper = errorMapper;
    }

    /**
     * Forwards both providers unchanged to the constructor.
     */
    public static SipQuaternaryUseCaseFactory create(Provider<PayeeRepository> service, Provider<ErrorMapper> errorMapper) {
        return new SipQuaternaryUseCaseFactory(service, errorMapper);
    }

    @Override
    public PreProcessUseCase get() {
        // The repository provider is called before the mapper provider; an exception from the
        // first stops the call before construction.
        return new PreProcessUseCase(service.get(), errorMapper.get());
    }
}
