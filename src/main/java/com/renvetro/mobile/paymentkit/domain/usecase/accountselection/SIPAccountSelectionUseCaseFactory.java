/*
 * Assembles SIPAccountSelectionUseCase from four providers, ModelProvider, ContentHelper,
 * AppSettings and AccountSelectionUiMapper, kept in final fields; get pulls one value from each
 * and builds a new use case. Unlike the PayNow factory beside it, it takes no FeatureRuleManager
 * provider.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.accountselection;

import app.accountselection.AccountSelectionUiMapper;
import app.config.AppSettings;
import app.config.ModelProvider;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import javax.inject.Provider;

public final class SIPAccountSelectionUseCaseFactory implements d_2<SIPAccountSelectionUseCase> {
    private final Provider<ModelProvider> firstProvider;

    private final Provider<ContentHelper> contentHelperProvider;

    /**
     * Numbering skips contentHelperProvider, so secondProvider supplies AppSettings and
     * thirdProvider supplies the AccountSelectionUiMapper.
     */
    private final Provider<AppSettings> secondProvider;

    private final Provider<AccountSelectionUiMapper> thirdProvider;

    public SIPAccountSelectionUseCaseFactory(Provider<ModelProvider> firstProvider, Provider<ContentHelper> contentHelperProvider,
            Provider<AppSettings> secondProvider, Provider<AccountSelectionUiMapper> thirdProvider) {
        this.firstProvider = firstProvider;
        this.contentHelperProvider = contentHelperProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static SIPAccountSelectionUseCaseFactory create(Provider<ModelProvider> firstProvider, Provider<ContentHelper> contentHelperProvider,
            Provider<AppSettings> secondProvider, Provider<AccountSelectionUiMapper> thirdProvider) {
        return new SIPAccountSelectionUseCaseFactory(firstProvider, contentHelperProvider, secondProvider, thirdProvider);
    }

    @Override
    public SIPAccountSelectionUseCase get() {
        // Arguments go to the constructor in field order, with the ContentHelper placed between
        // the ModelProvider and the AppSettings values.
        return new SIPAccountSelectionUseCase(firstProvider.get(), contentHelperProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
