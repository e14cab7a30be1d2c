/*
 * Produces AccountSelectionUseCase objects from a ModelProvider provider and an AppSettings
 * provider, held as firstProvider and secondProvider and passed to the use case in that order.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.accountselection;

import app.config.AppSettings;
import app.config.ModelProvider;

import app.di8.d_2;

import javax.inject.Provider;

public final class AccountSelectionUseCaseFactory implements d_2<AccountSelectionUseCase> {
    private final Provider<ModelProvider> firstProvider;

    private final Provider<AppSettings> secondProvider;

    public AccountSelectionUseCaseFactory(Provider<ModelProvider> firstProvider,
                                          Provider<AppSettings> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static AccountSelectionUseCaseFactory create(Provider<ModelProvider> firstProvider,
                                                        Provider<AppSettings> secondProvider) {
        return new AccountSelectionUseCaseFactory(firstProvider, secondProvider);
    }

    @Override
    public AccountSelectionUseCase get() {
        // Both providers are queried on each call, so every returned use case is a separate object
        // built from the values they yield at that moment.
        return new AccountSelectionUseCase(firstProvider.get(), secondProvider.get());
    }
}
