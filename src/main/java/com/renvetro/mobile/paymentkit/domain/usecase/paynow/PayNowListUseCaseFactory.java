/*
 * Produces PayNowListUseCase instances from ten providers covering content, a ModelProvider,
 * feature rules, AppSettings, a PayNowService2, a PayNowModelMapper, account selection, error
 * handling and flow logging. Providers are held as given and resolved only in get(), once per
 * call, so each request constructs a fresh use case. Two of the providers share the ContentHelper
 * type, so only their position tells them apart.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.paynow;

import app.config.AppSettings;

import app.config.FeatureRuleManager;

import app.config.ModelProvider;

import app.di8.Factory;

import app.di.factory2.PayNowService2;

import app.payment.mapper.PayNowModelMapper;

import app.perflog.factory.AppFlowLogger;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector;

import javax.inject.Provider;

public final class PayNowListUseCaseFactory implements Factory<PayNowListUseCase> {
    private final Provider<ContentHelper> contentHelper;
    /**
     * Same type as contentHelper and passed second; exchanging the two parameters or assignments
     * still compiles but gives each helper the other's slot.
     */
    private final Provider<ContentHelper> secondaryContentHelper;
    private final Provider<ModelProvider> payeeRepository;
    private final Provider<FeatureRuleManager> configRepository;
    /**
     * Supplies AppSettings as the fifth constructor argument.
     */
    private final Provider<AppSettings> billerRepository;
    /**
     * The PayNowService2 and PayNowModelMapper providers fill the sixth and seventh constructor
     * slots.
     */
    private final Provider<PayNowService2> payNowService;
    private final Provider<PayNowModelMapper> payNowSource;
    private final Provider<AccountSelector> accountSelector;
    private final Provider<GenericErrorHandler> errorHandler;
    private final Provider<AppFlowLogger> analyticsTracker;

    /**
     * Nothing is checked on entry; a null provider surfaces only when get() dereferences it.
     */
    public PayNowListUseCaseFactory(
            Provider<ContentHelper> contentHelper,
            Provider<ContentHelper> secondaryContentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<FeatureRuleManager> configRepository,
            Provider<AppSettings> billerRepository,
            Provider<PayNowService2> payNowService,
            Provider<PayNowModelMapper> payNowSource,
            Provider<AccountSelector> accountSelector,
            Provider<GenericErrorHandler> errorHandler,
            Provider<AppFlowLogger> analyticsTracker) {
        this.contentHelper = contentHelper;
        this.secondaryContentHelper = secondaryContentHelper;
        this.payeeRepository = payeeRepository;
        this.configRepository = configRepository;
        this.billerRepository = billerRepository;
        this.payNowService = payNowService;
        this.payNowSource = payNowSource;
        this.accountSelector = accountSelector;
        this.errorHandler = errorHandler;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Static entry that forwards all ten providers unchanged, keeping the two ContentHelper
     * providers in the same positions.
     */
    public static PayNowListUseCaseFactory create(
            Provider<ContentHelper> contentHelper,
            Provider<ContentHelper> secondaryContentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<FeatureRuleManager> configRepository,
            Provider<AppSettings> billerRepository,
            Provider<PayNowService2> payNowService,
            Provider<PayNowModelMapper> payNowSource,
            Provider<AccountSelector> accountSelector,
            Provider<GenericErrorHandler> errorHandler,
            Provider<AppFlowLogger> analyticsTracker) {
        return new PayNowListUseCaseFactory(contentHelper, secondaryContentHelper, payeeRepository, configRepository, billerRepository, payNowService, payNowSource, accountSelector, errorHandler, analyticsTracker);
    }

    @Override
    public PayNowListUseCase get() {
        // Each provider is called exactly once per get(), left to right; if one throws, the
        // remaining ones are skipped and no use case is returned.
        return new PayNowListUseCase(
                contentHelper.get(),
                secondaryContentHelper.get(),
                payeeRepository.get(),
                configRepository.get(),
                billerRepository.get(),
                payNowService.get(),
                payNowSource.get(),
                accountSelector.get(),
                errorHandler.get(),
                analyticsTracker.get());
    }
}
