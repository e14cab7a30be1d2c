/*
 * Assembles PayNowAccountSelectionUseCase from five providers: ModelProvider, ContentHelper,
 * FeatureRuleManager, AppSettings and AccountSelectionUiMapper, each stored once by the
 * constructor or the static create wrapper. Every get call draws one value from each provider and
 * hands them to a new use case in exactly that order.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.accountselection;

import app.accountselection.AccountSelectionUiMapper;
import app.config.AppSettings;
import app.config.FeatureRuleManager;
import app.config.ModelProvider;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import javax.inject.Provider;

public final class PayNowAccountSelectionUseCaseFactory implements d_2<PayNowAccountSelectionUseCase> {
    private final Provider<ModelProvider> firstProvider;

    private final Provider<ContentHelper> contentHelperProvider;

    /**
     * The ordinal names skip contentHelperProvider, so secondProvider is the FeatureRuleManager
     * source, thirdProvider the AppSettings one and fourthProvider the AccountSelectionUiMapper
     * one.
     */
    private final Provider<FeatureRuleManager> secondProvider;

    private final Provider<AppSettings> thirdProvider;

    private final Provider<AccountSelectionUiMapper> fourthProvider;

    public PayNowAccountSelectionUseCaseFactory(Provider<ModelProvider> firstProvider, Provider<ContentHelper> contentHelperProvider,
            Provider<FeatureRuleManager> secondProvider, Provider<AppSettings> thirdProvider, Provider<AccountSelectionUiMapper> fourthProvider) {
        this.firstProvider = firstProvider;
        this.contentHelperProvider = contentHelperProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static PayNowAccountSelectionUseCaseFactory create(Provider<ModelProvider> firstProvider, Provider<ContentHelper> contentHelperProvider,
            Provider<FeatureRuleManager> secondProvider, Provider<AppSettings> thirdProvider, Provider<AccountSelectionUiMapper> fourthProvider) {
        return new PayNowAccountSelectionUseCaseFactory(firstProvider, contentHelperProvider, secondProvider, thirdProvider, fourthProvider);
    }

    @Override
    public PayNowAccountSelectionUseCase get() {
        // The providers are called in the order the arguments appear, and a new use case object is
        // returned on each call.
        return new PayNowAccountSelectionUseCase(firstProvider.get(), contentHelperProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
