/*
 * Assembles SIPPayeeListUseCase from eight injected collaborators: content lookup, a
 * ModelProvider, feature rules, two mappers (SipPayeeListMapper and SipBundleMapper), an
 * AccountSelector, a GenericErrorHandler and an AppFlowLogger. The constructor only stores
 * providers, and the real objects are fetched in get(), which builds a new use case on every call.
 * Because resolution is deferred, a dependency that cannot be built makes get() fail rather than
 * factory creation.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.payeeList;

import app.config.FeatureRuleManager;

import app.config.ModelProvider;

import app.di8.Factory;

import app.di.provider.SipPayeeListMapper;

import app.payment.mapper.SipBundleMapper;

import app.perflog.factory.AppFlowLogger;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector;

import javax.inject.Provider;

public final class SIPPayeeListUseCaseFactory implements Factory<SIPPayeeListUseCase> {
    private final Provider<ContentHelper> contentHelper;
    /**
     * Supplies the ModelProvider, handed over as the second constructor argument.
     */
    private final Provider<ModelProvider> payeeRepository;
    private final Provider<FeatureRuleManager> configRepository;
    /**
     * The SipPayeeListMapper provider goes fourth and the SipBundleMapper provider fifth in the
     * use case's constructor call.
     */
    private final Provider<SipPayeeListMapper> payeeService;
    private final Provider<SipBundleMapper> sipPayeeSource;
    private final Provider<AccountSelector> accountSelector;
    private final Provider<GenericErrorHandler> errorHandler;
    /**
     * AppFlowLogger provider, passed last.
     */
    private final Provider<AppFlowLogger> analyticsTracker;

    /**
     * Each of the eight parameters has a distinct type, so a misplaced assignment below is a
     * compile error rather than a silent swap.
     */
    public SIPPayeeListUseCaseFactory(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<FeatureRuleManager> configRepository,
            Provider<SipPayeeListMapper> payeeService,
            Provider<SipBundleMapper> sipPayeeSource,
            Provider<AccountSelector> accountSelector,
            Provider<GenericErrorHandler> errorHandler,
            Provider<AppFlowLogger> analyticsTracker) {
        this.contentHelper = contentHelper;
        this.payeeRepository = payeeRepository;
        this.configRepository = configRepository;
        this.payeeService = payeeService;
        this.sipPayeeSource = sipPayeeSource;
        this.accountSelector = accountSelector;
        this.errorHandler = errorHandler;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Static entry that forwards all eight providers to the constructor unchanged and in the same
     * order.
     */
    public static SIPPayeeListUseCaseFactory create(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<FeatureRuleManager> configRepository,
            Provider<SipPayeeListMapper> payeeService,
            Provider<SipBundleMapper> sipPayeeSource,
            Provider<AccountSelector> accountSelector,
            Provider<GenericErrorHandler> errorHandler,
            Provider<AppFlowLogger> analyticsTracker) {
        return new SIPPayeeListUseCaseFactory(contentHelper, payeeRepository, configRepository, payeeService, sipPayeeSource, accountSelector, errorHandler, analyticsTracker);
    }

    @Override
    public SIPPayeeListUseCase get() {
        // Calls each provider once, in field order, because Java evaluates arguments left to
        // right; if any get() throws, later providers are not touched and nothing is returned.
        return new SIPPayeeListUseCase(
                contentHelper.get(),
                payeeRepository.get(),
                configRepository.get(),
                payeeService.get(),
                sipPayeeSource.get(),
                accountSelector.get(),
                errorHandler.get(),
                analyticsTracker.get());
    }
}
