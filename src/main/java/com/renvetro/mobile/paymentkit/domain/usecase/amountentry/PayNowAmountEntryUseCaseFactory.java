/*
 * Assembles a PayNowAmountEntryUseCase from eleven providers: nine feed its constructor, and two
 * more, an AccountSelector and an AppSettings, are written in afterwards through
 * AmountEntryUseCaseInjector. Fields are set once by the constructor or the static create wrapper,
 * and each get call builds and injects a fresh instance before returning it. Its dependencies
 * include a PayNowAmountEntryMapper, a PayNowModelMapper, an AccountSelectionBundleFactory, a
 * GenericErrorHandler and an AppFlowLogger.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.amountentry;

import app.config.AppSettings;
import app.config.FeatureRuleManager;
import app.config.ModelProvider;
import app.perflog.factory.AppFlowLogger;

import app.di8.d_2;

import amountentry.mapper.PayNowAmountEntryMapper;

import app.payment.mapper.AccountSelectionBundleFactory;
import app.payment.mapper.PayNowModelMapper;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector;

import javax.inject.Provider;

public final class PayNowAmountEntryUseCaseFactory implements d_2<PayNowAmountEntryUseCase> {
    private final Provider<ContentHelper> contentHelperProvider;

    /**
     * firstDependencyProvider and secondDependencyProvider have the same ModelProvider type and
     * fill the second and third constructor slots, so only their position tells them apart and
     * swapping them would still compile.
     */
    private final Provider<ModelProvider> firstDependencyProvider;

    private final Provider<ModelProvider> secondDependencyProvider;

    /**
     * From here the ordinal names run across distinct types: PayNowAmountEntryMapper,
     * AccountSelectionBundleFactory, PayNowModelMapper and FeatureRuleManager, then AppFlowLogger
     * as seventh after the error handler and AppSettings as eighth.
     */
    private final Provider<PayNowAmountEntryMapper> thirdDependencyProvider;

    private final Provider<AccountSelectionBundleFactory> fourthDependencyProvider;

    private final Provider<PayNowModelMapper> fifthDependencyProvider;

    private final Provider<FeatureRuleManager> sixthDependencyProvider;

    private final Provider<GenericErrorHandler> errorHandlerProvider;

    private final Provider<AppFlowLogger> seventhDependencyProvider;

    /**
     * Used only after construction, together with eighthDependencyProvider, for the two
     * AmountEntryUseCaseInjector calls.
     */
    private final Provider<AccountSelector> accountSelectionUseCaseProvider;

    private final Provider<AppSettings> eighthDependencyProvider;

    public PayNowAmountEntryUseCaseFactory(Provider<ContentHelper> contentHelperProvider, Provider<ModelProvider> firstDependencyProvider,
            Provider<ModelProvider> secondDependencyProvider, Provider<PayNowAmountEntryMapper> thirdDependencyProvider,
            Provider<AccountSelectionBundleFactory> fourthDependencyProvider, Provider<PayNowModelMapper> fifthDependencyProvider,
            Provider<FeatureRuleManager> sixthDependencyProvider, Provider<GenericErrorHandler> errorHandlerProvider,
            Provider<AppFlowLogger> seventhDependencyProvider, Provider<AccountSelector> accountSelectionUseCaseProvider,
            Provider<AppSettings> eighthDependencyProvider) {
        this.contentHelperProvider = contentHelperProvider;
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
     * Static wrapper with the constructor's exact eleven-parameter order.
     */
    public static PayNowAmountEntryUseCaseFactory create(Provider<ContentHelper> contentHelperProvider, Provider<ModelProvider> firstDependencyProvider,
            Provider<ModelProvider> secondDependencyProvider, Provider<PayNowAmountEntryMapper> thirdDependencyProvider,
            Provider<AccountSelectionBundleFactory> fourthDependencyProvider, Provider<PayNowModelMapper> fifthDependencyProvider,
            Provider<FeatureRuleManager> sixthDependencyProvider, Provider<GenericErrorHandler> errorHandlerProvider,
            Provider<AppFlowLogger> seventhDependencyProvider, Provider<AccountSelector> accountSelectionUseCaseProvider,
            Provider<AppSettings> eighthDependencyProvider) {
        return new PayNowAmountEntryUseCaseFactory(contentHelperProvider, firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider, fourthDependencyProvider, fifthDependencyProvider, sixthDependencyProvider, errorHandlerProvider, seventhDependencyProvider, accountSelectionUseCaseProvider, eighthDependencyProvider);
    }

    @Override
    public PayNowAmountEntryUseCase get() {
        // Nine constructor values in field order, stopping at seventhDependencyProvider; the
        // AccountSelector and AppSettings providers are held back for injection.
        PayNowAmountEntryUseCase instance = new PayNowAmountEntryUseCase(contentHelperProvider.get(), firstDependencyProvider.get(), secondDependencyProvider.get(), thirdDependencyProvider.get(), fourthDependencyProvider.get(), fifthDependencyProvider.get(), sixthDependencyProvider.get(), errorHandlerProvider.get(), seventhDependencyProvider.get());
        // Needs the built instance and requires PayNowAmountEntryUseCase to be assignable to
        // AmountEntryUseCase; the two injector calls set different fields, so either order gives
        // the same result.
        AmountEntryUseCaseInjector.injectAccountSelection(instance, accountSelectionUseCaseProvider.get());
        AmountEntryUseCaseInjector.injectAccountSelectionDependency(instance, eighthDependencyProvider.get());
        // Returned only once both injected fields are set.
        return instance;
    }
}
