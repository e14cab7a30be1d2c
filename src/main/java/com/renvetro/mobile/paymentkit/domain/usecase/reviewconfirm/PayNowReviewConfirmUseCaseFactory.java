/*
 * Builds PayNowReviewConfirmUseCase instances from thirteen providers, resolving all of them
 * inside get() so that each call produces a new use case with newly requested dependencies. The
 * provider list has two ContentHelpers and two ModelProviders, which are distinguished only by
 * position, so the constructor, create(...) and get() must keep the same parameter order. Besides
 * its PayNow-specific mappers it takes the same number formatting, identity, storage, feature
 * rule, error and logging types as the other review-confirm factories.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm;

import identity.IdentityService;

import app.bridge.StorageSession;

import app.config.FeatureRuleManager;

import app.config.ModelProvider;

import app.di8.Factory;

import app.factories.PayNowReviewConfirmMapper;

import app.payment.mapper.AccountSelectionBundleFactory;

import app.payment.mapper.PayNowModelMapper;

import app.perflog.factory.AppFlowLogger;

import app.provider.ThousandSeparatorResolver;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;

import javax.inject.Provider;

public final class PayNowReviewConfirmUseCaseFactory implements Factory<PayNowReviewConfirmUseCase> {
    private final Provider<ContentHelper> contentHelper;
    private final Provider<ModelProvider> payeeRepository;
    /**
     * Second ModelProvider, of the same type as payeeRepository and passed third, right after it;
     * an accidental swap compiles and reverses their roles.
     */
    private final Provider<ModelProvider> secondaryPayeeRepository;
    /**
     * Second ContentHelper, passed fourth; as with the ModelProvider pair, only its position
     * separates it from contentHelper.
     */
    private final Provider<ContentHelper> contentHelperB;
    /**
     * PayNowReviewConfirmMapper provider, fifth argument.
     */
    private final Provider<PayNowReviewConfirmMapper> payNowReviewSource;
    /**
     * AccountSelectionBundleFactory goes sixth and PayNowModelMapper seventh; the
     * PayNowModelMapper type is also injected into PayNowListUseCaseFactory.
     */
    private final Provider<AccountSelectionBundleFactory> reviewSourceA;
    private final Provider<PayNowModelMapper> payNowSource;
    /**
     * ThousandSeparatorResolver, IdentityService and StorageSession providers fill positions eight
     * to ten.
     */
    private final Provider<ThousandSeparatorResolver> validationService;
    private final Provider<IdentityService> securityChecker;
    private final Provider<StorageSession> errorLogger;
    private final Provider<FeatureRuleManager> configRepository;
    private final Provider<GenericErrorHandler> errorHandler;
    private final Provider<AppFlowLogger> analyticsTracker;

    /**
     * Stores each provider without checking it; faults appear only when get() calls them.
     */
    public PayNowReviewConfirmUseCaseFactory(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<ModelProvider> secondaryPayeeRepository,
            Provider<ContentHelper> contentHelperB,
            Provider<PayNowReviewConfirmMapper> payNowReviewSource,
            Provider<AccountSelectionBundleFactory> reviewSourceA,
            Provider<PayNowModelMapper> payNowSource,
            Provider<ThousandSeparatorResolver> validationService,
            Provider<IdentityService> securityChecker,
            Provider<StorageSession> errorLogger,
            Provider<FeatureRuleManager> configRepository,
            Provider<GenericErrorHandler> errorHandler,
            Provider<AppFlowLogger> analyticsTracker) {
        this.contentHelper = contentHelper;
        this.payeeRepository = payeeRepository;
        this.secondaryPayeeRepository = secondaryPayeeRepository;
        this.contentHelperB = contentHelperB;
        this.payNowReviewSource = payNowReviewSource;
        this.reviewSourceA = reviewSourceA;
        this.payNowSource = payNowSource;
        this.validationService = validationService;
        this.securityChecker = securityChecker;
        this.errorLogger = errorLogger;
        this.configRepository = configRepository;
        this.errorHandler = errorHandler;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Pure forwarding to the constructor in the same argument order.
     */
    public static PayNowReviewConfirmUseCaseFactory create(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<ModelProvider> secondaryPayeeRepository,
            Provider<ContentHelper> contentHelperB,
            Provider<PayNowReviewConfirmMapper> payNowReviewSource,
            Provider<AccountSelectionBundleFactory> reviewSourceA,
            Provider<PayNowModelMapper> payNowSource,
            Provider<ThousandSeparatorResolver> validationService,
            Provider<IdentityService> securityChecker,
            Provider<StorageSession> errorLogger,
            Provider<FeatureRuleManager> configRepository,
            Provider<GenericErrorHandler> errorHandler,
            Provider<AppFlowLogger> analyticsTracker) {
        return new PayNowReviewConfirmUseCaseFactory(contentHelper, payeeRepository, secondaryPayeeRepository, contentHelperB, payNowReviewSource, reviewSourceA, payNowSource, validationService, securityChecker, errorLogger, configRepository, errorHandler, analyticsTracker);
    }

    @Override
    public PayNowReviewConfirmUseCase get() {
        // Arguments resolve left to right with one provider call each; an exception from any
        // provider halts the rest and no use case is returned.
        return new PayNowReviewConfirmUseCase(
                contentHelper.get(),
                payeeRepository.get(),
                secondaryPayeeRepository.get(),
                contentHelperB.get(),
                payNowReviewSource.get(),
                reviewSourceA.get(),
                payNowSource.get(),
                validationService.get(),
                securityChecker.get(),
                errorLogger.get(),
                configRepository.get(),
                errorHandler.get(),
                analyticsTracker.get());
    }
}
