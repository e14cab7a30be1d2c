/*
 * Supplies AccountIDRefreshUseCase instances built from a PayeeRepository and an ErrorMapper, each
 * pulled from its provider at call time. Nothing is cached between calls, so every get()
 * constructs a separate use case.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.sip;

import app.di8.Factory;

import app.payment.api.PayeeRepository;

import com.renvetro.mobile.paymentkit.common.error.ErrorMapper;

import javax.inject.Provider;

public final class SipPrimaryUseCaseFactory implements Factory<AccountIDRefreshUseCase> {
    private final Provider<PayeeRepository> service;
    private final Provider<ErrorMapper> errorMapper;

    public SipPrimaryUseCaseFactory(Provider<PayeeRepository> service, Provider<ErrorMapper> errorMapper) {
        this.service = service;
        this.errorMapper = errorMapper;
    }

    /**
     * Static twin of the constructor; it adds no validation and no caching.
     */
    public static SipPrimaryUseCaseFactory create(Provider<PayeeRepository> service, Provider<ErrorMapper> errorMapper) {
        return new SipPrimaryUseCaseFactory(service, errorMapper);
    }

    @Override
    public AccountIDRefreshUseCase get() {
        // Neither provider is checked for null when stored, so a missing binding first shows up
        // here as a NullPointerException.
        return new AccountIDRefreshUseCase(service.get(), errorMapper.get());
    }
}
