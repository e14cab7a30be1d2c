/*
 * Builds ConfirmationUseCase instances from a ConfirmationRepository and an ErrorMapper that it
 * gets through javax.inject providers. The factory stores only the providers, so every get() asks
 * both again and constructs a new use case.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.sip;

import app.di8.Factory;

import app.payment.api.ConfirmationRepository;

import com.renvetro.mobile.paymentkit.common.error.ErrorMapper;

import javax.inject.Provider;

public final class ConfirmationUseCaseFactory implements Factory<ConfirmationUseCase> {
    private final Provider<ConfirmationRepository> gateway;
    private final Provider<ErrorMapper> errorMapper;

    public ConfirmationUseCaseFactory(Provider<ConfirmationRepository> gateway, Provider<ErrorMapper> errorMapper) {
        this.gateway = gateway;
        this.errorMapper = errorMapper;
    }

    public static ConfirmationUseCaseFactory create(Provider<ConfirmationRepository> gateway, Provider<ErrorMapper> errorMapper) {
        return new ConfirmationUseCaseFactory(gateway, errorMapper);
    }

    @Override
    public ConfirmationUseCase get() {
        // Arguments are evaluated left to right, so the repository is resolved first; if that
        // provider throws, the mapper is never requested and no use case is built.
        return new ConfirmationUseCase(gateway.get(), errorMapper.get());
    }
}
