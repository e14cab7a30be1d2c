/*
 * Assembles a SIPAmountEntryUseCase from twelve providers: ten feed its constructor, and two, an
 * AccountSelector and an AppSettings, are set afterwards through AmountEntryUseCaseInjector. The
 * constructor or the static create wrapper stores each provider once, and every get call builds,
 * injects and returns a new instance. Compared with the PayNow factory it takes two ContentHelper
 * values and one ModelProvider, adds an AccountSelectionUiMapper, and uses SipAmountEntryMapper
 * and SipBundleMapper.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.amountentry;

import app.accountselection.AccountSelectionUiMapper;
import app.config.AppSettings;
import app.config.FeatureRuleManager;
import app.config.ModelProvider;
import app.perflog.factory.AppFlowLogger;

import app.di8.d_2;

import amountentry.mapper.SipAmountEntryMapper;

import app.payment.mapper.AccountSelectionBundleFactory;
import app.payment.mapper.SipBundleMapper;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector;

import javax.inject.Provider;

public final class SIPAmountEntryUseCaseFactory implements d_2<SIPAmountEntryUseCase> {
    private final Provider<ContentHelper> contentHelperProvider;

    /**
     * Same ContentHelper type as contentHelperProvider, so the two are told apart only by being
     * the first and second constructor arguments, and a swap would compile unnoticed.
     */
    private final Provider<ContentHelper> secondContentHelperProvider;

    /**
     * Ordinal names skip the ContentHelper, error-handler and AccountSelector providers: first
     * ModelProvider, second SipAmountEntryMapper, third AccountSelectionUiMapper, fourth
     * AccountSelectionBundleFactory, fifth SipBundleMapper, sixth FeatureRuleManager, seventh
     * AppFlowLogger and eighth AppSettings.
     */
    private final Provider<ModelProvider> firstDependencyProvider;

    private final Provider<SipAmountEntryMapper> secondDependencyProvider;

    private final Provider<AccountSelectionUiMapper> thirdDependencyProvider;

    private final Provider<AccountSelectionBundleFactory> fourthDependencyProvider;

    private final Provider<SipBundleMapper> fifthDependencyProvider;

    private final Provider<FeatureRuleManager> sixthDependencyProvider;

    private final Provider<GenericErrorHandler> errorHandlerProvider;

    private final Provider<AppFlowLogger> seventhDependencyProvider;

    /**
     * Read only in get after construction, along with eighthDependencyProvider, since both values
     * arrive by field injection.
     */
    private final Provider<AccountSelector> accountSelectionUseCaseProvider;

    private final Provider<AppSettings> eighthDependencyProvider;

    public SIPAmountEntryUseCaseFactory(Provider<ContentHelper> contentHelperProvider, Provider<ContentHelper> secondContentHelperProvider,
            Provider<ModelProvider> firstDependencyProvider, Provider<SipAmountEntryMapper> secondDependencyProvider,
            Provider<AccountSelectionUiMapper> thirdDependencyProvider, Provider<AccountSelectionBundleFactory> fourthDependencyProvider,
            Provider<SipBundleMapper> fifthDependencyProvider, Provider<FeatureRuleManager> sixthDependencyProvider,
            Provider<GenericErrorHandler> errorHandlerProvider, Provider<AppFlowLogger> seventhDependencyProvider,
            Provider<AccountSelector> accountSelectionUseCaseProvider, Provider<AppSettings> eighthDependencyProvider) {
        this.contentHelperProvider = contentHelperProvider;
        this.secondContentHelperProvider = secondContentHelperProvider;
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.thirdDependencyProvider = thirdDependencyProvider;
        this.fourthDependencyProvider = fourthDependencyProvider;
        this.fifthDependencyProvider = fifthDependencyProvider;
        this.sixthDependencyProvider = sixthDependencyProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.seventhDependencyProvider = seventhDependencyProvider;
        this.accountSelectionUseCaseProvider = accountSelectionUseCaseProvider;
        this.eighthDependencyProvider = eighthDependencyProvider;
    }

    /**
     * Static wrapper taking the constructor's twelve parameters in the same order.
     */
    public static SIPAmountEntryUseCaseFactory create(Provider<ContentHelper> contentHelperProvider, Provider<ContentHelper> secondContentHelperProvider,
            Provider<ModelProvider> firstDependencyProvider, Provider<SipAmountEntryMapper> secondDependencyProvider,
            Provider<AccountSelectionUiMapper> thirdDependencyProvider, Provider<AccountSelectionBundleFactory> fourthDependencyProvider,
            Provider<SipBundleMapper> fifthDependencyProvider, Provider<FeatureRuleManager> sixthDependencyProvider,
            Provider<GenericErrorHandler> errorHandlerProvider, Provider<AppFlowLogger> seventhDependencyProvider,
            Provider<AccountSelector> accountSelectionUseCaseProvider, Provider<AppSettings> eighthDependencyProvider) {
        return new SIPAmountEntryUseCaseFactory(contentHelperProvider, secondContentHelperProvider, firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider, fourthDependencyProvider, fifthDependencyProvider, sixthDependencyProvider, errorHandlerProvider, seventhDependencyProvider, accountSelectionUseCaseProvider, eighthDependencyProvider);
    }

    @Override
    public SIPAmountEntryUseCase get() {
        // Ten constructor values in field order, with the GenericErrorHandler ninth and the
        // AppFlowLogger tenth; the last two providers are held back.
        SIPAmountEntryUseCase instance = new SIPAmountEntryUseCase(contentHelperProvider.get(), secondContentHelperProvider.get(), firstDependencyProvider.get(), secondDependencyProvider.get(), thirdDependencyProvider.get(), fourthDependencyProvider.get(), fifthDependencyProvider.get(), sixthDependencyProvider.get(), errorHandlerProvider.get(), seventhDependencyProvider.get());
        // Writes into the built instance, so it must follow construction, and requires
        // SIPAmountEntryUseCase to be assignable to AmountEntryUseCase; the next call sets a
        // separate field.
        AmountEntryUseCaseInjector.injectAccountSelection(instance, accountSelectionUseCaseProvider.get());
        AmountEntryUseCaseInjector.injectAccountSelectionDependency(instance, eighthDependencyProvider.get());
        // Returned only after both fields are set, so each caller gets a fully injected new
        // object.
        return instance;
    }
}
