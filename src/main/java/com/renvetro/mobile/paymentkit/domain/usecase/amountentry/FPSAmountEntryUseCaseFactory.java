/*
 * Assembles an FPSAmountEntryUseCase in two stages: thirteen provider values feed its constructor,
 * then AmountEntryUseCaseInjector writes an AccountSelector and an AppSettings value into it
 * before get returns it. The constructor stores all fifteen providers unchanged, and create is a
 * static wrapper with the same parameter order. Among the constructor inputs is an
 * FPSLorviLinAmountEntryUseCase from its own provider, so each FPS use case carries a separately
 * obtained LorviLin use case alongside three ContentHelper values, a GenericErrorHandler and an
 * AppFlowLogger.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.amountentry;

import app.accountselection.AccountSelectionUiMapper;
import app.config.AppSettings;
import app.config.FeatureRuleManager;
import app.config.ModelProvider;
import app.perflog.factory.AppFlowLogger;
import app.provider.ThousandSeparatorResolver;

import app.di8.d_2;

import amountentry.mapper.FpsAmountEntryMapper;

import app.payment.mapper.AccountSelectionBundleFactory;
import app.payment.mapper.PaymentBundleMapper;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector;

import javax.inject.Provider;

public final class FPSAmountEntryUseCaseFactory implements d_2<FPSAmountEntryUseCase> {
    /**
     * The three ContentHelper providers share one type, so only position separates them; they fill
     * the first three constructor slots in declared order, and mixing them up at the call site
     * still compiles.
     */
    private final Provider<ContentHelper> contentHelperProvider;

    private final Provider<ContentHelper> secondContentHelperProvider;

    private final Provider<ContentHelper> thirdContentHelperProvider;

    /**
     * The ordinal names count only the other dependencies, first through ninth, each a different
     * type: ModelProvider, FpsAmountEntryMapper, AccountSelectionUiMapper,
     * AccountSelectionBundleFactory, ThousandSeparatorResolver, PaymentBundleMapper,
     * FeatureRuleManager, AppFlowLogger and AppSettings.
     */
    private final Provider<ModelProvider> firstDependencyProvider;

    private final Provider<FpsAmountEntryMapper> secondDependencyProvider;

    private final Provider<AccountSelectionUiMapper> thirdDependencyProvider;

    private final Provider<AccountSelectionBundleFactory> fourthDependencyProvider;

    private final Provider<ThousandSeparatorResolver> fifthDependencyProvider;

    private final Provider<PaymentBundleMapper> sixthDependencyProvider;

    private final Provider<FeatureRuleManager> seventhDependencyProvider;

    /**
     * Yields the FPSLorviLinAmountEntryUseCase passed as the eleventh constructor argument,
     * between the FeatureRuleManager and the GenericErrorHandler.
     */
    private final Provider<FPSLorviLinAmountEntryUseCase> lorviLinUseCaseProvider;

    private final Provider<GenericErrorHandler> errorHandlerProvider;

    private final Provider<AppFlowLogger> eighthDependencyProvider;

    /**
     * Not used by the constructor call: this provider and ninthDependencyProvider are read only in
     * get, after construction, for the two injector calls.
     */
    private final Provider<AccountSelector> accountSelectionUseCaseProvider;

    private final Provider<AppSettings> ninthDependencyProvider;

    public FPSAmountEntryUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
                                        Provider<ContentHelper> secondContentHelperProvider,
                                        Provider<ContentHelper> thirdContentHelperProvider,
                                        Provider<ModelProvider> firstDependencyProvider,
                                        Provider<FpsAmountEntryMapper> secondDependencyProvider,
                                        Provider<AccountSelectionUiMapper> thirdDependencyProvider,
                                        Provider<AccountSelectionBundleFactory> fourthDependencyProvider,
                                        Provider<ThousandSeparatorResolver> fifthDependencyProvider,
                                        Provider<PaymentBundleMapper> sixthDependencyProvider,
                                        Provider<FeatureRuleManager> seventhDependencyProvider,
                                        Provider<FPSLorviLinAmountEntryUseCase> lorviLinUseCaseProvider,
                                        Provider<GenericErrorHandler> errorHandlerProvider,
                                        Provider<AppFlowLogger> eighthDependencyProvider,
                                        Provider<AccountSelector> accountSelectionUseCaseProvider,
                                        Provider<AppSettings> ninthDependencyProvider) {
        this.contentHelperProvider = contentHelperProvider;
        this.secondContentHelperProvider = secondContentHelperProvider;
        this.thirdContentHelperProvider = thirdContentHelperProvider;
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.thirdDependencyProvider = thirdDependencyProvider;
        this.fourthDependencyProvider = fourthDependencyProvider;
        this.fifthDependencyProvider = fifthDependencyProvider;
        this.sixthDependencyProvider = sixthDependencyProvider;
        this.seventhDependencyProvider = seventhDependencyProvider;
        this.lorviLinUseCaseProvider = lorviLinUseCaseProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.eighthDependencyProvider = eighthDependencyProvider;
        this.accountSelectionUseCaseProvider = accountSelectionUseCaseProvider;
        this.ninthDependencyProvider = ninthDependencyProvider;
    }

    /**
     * Takes the same fifteen parameters in the same order as the constructor, which it calls
     * directly.
     */
    public static FPSAmountEntryUseCaseFactory create(Provider<ContentHelper> contentHelperProvider, Provider<ContentHelper> secondContentHelperProvider,
            Provider<ContentHelper> thirdContentHelperProvider, Provider<ModelProvider> firstDependencyProvider,
            Provider<FpsAmountEntryMapper> secondDependencyProvider, Provider<AccountSelectionUiMapper> thirdDependencyProvider,
            Provider<AccountSelectionBundleFactory> fourthDependencyProvider, Provider<ThousandSeparatorResolver> fifthDependencyProvider,
            Provider<PaymentBundleMapper> sixthDependencyProvider, Provider<FeatureRuleManager> seventhDependencyProvider,
            Provider<FPSLorviLinAmountEntryUseCase> lorviLinUseCaseProvider, Provider<GenericErrorHandler> errorHandlerProvider,
            Provider<AppFlowLogger> eighthDependencyProvider, Provider<AccountSelector> accountSelectionUseCaseProvider,
            Provider<AppSettings> ninthDependencyProvider) {
        return new FPSAmountEntryUseCaseFactory(contentHelperProvider, secondContentHelperProvider, thirdContentHelperProvider, firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider, fourthDependencyProvider, fifthDependencyProvider, sixthDependencyProvider, seventhDependencyProvider, lorviLinUseCaseProvider, errorHandlerProvider, eighthDependencyProvider, accountSelectionUseCaseProvider, ninthDependencyProvider);
    }

    @Override
    public FPSAmountEntryUseCase get() {
        // accountSelectionUseCaseProvider and ninthDependencyProvider are left out here, which is
        // why eighthDependencyProvider is the last of the thirteen arguments.
        FPSAmountEntryUseCase instance = new FPSAmountEntryUseCase(contentHelperProvider.get(), secondContentHelperProvider.get(), thirdContentHelperProvider.get(), firstDependencyProvider.get(), secondDependencyProvider.get(), thirdDependencyProvider.get(), fourthDependencyProvider.get(), fifthDependencyProvider.get(), sixthDependencyProvider.get(), seventhDependencyProvider.get(), lorviLinUseCaseProvider.get(), errorHandlerProvider.get(), eighthDependencyProvider.get());
        // Must run after construction because it writes into the new instance; passing an
        // FPSAmountEntryUseCase where AmountEntryUseCase is expected requires the FPS type to be
        // assignable to it.
        AmountEntryUseCaseInjector.injectAccountSelection(instance, accountSelectionUseCaseProvider.get());
        // Sets globalConfigRuleManager from the ninth dependency; the two injector calls write
        // different fields, so their relative order does not change the result.
        AmountEntryUseCaseInjector.injectAccountSelectionDependency(instance, ninthDependencyProvider.get());
        // The instance leaves get only after both fields are set, so a caller of get never
        // receives it half-injected.
        return instance;
    }
}
