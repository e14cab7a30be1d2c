/*
 * Builds SIPReviewConfirmUseCase instances from twelve providers that are stored at construction
 * and resolved only when get() runs, so each call constructs a new use case. Two parameters share
 * the ContentHelper type and are told apart by position alone, which ties together the order of
 * the constructor, create(...) and get(). Its dependencies differ from those of the FPS and PayNow
 * variants mainly in its SIP mappers: a SipReviewConfirmMapper, a PotSelectionMapper and a
 * SipBundleMapper.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm;

import identity.IdentityService;

import app.bridge.StorageSession;

import app.config.FeatureRuleManager;

import app.config.ModelProvider;

import app.di8.Factory;

import app.factories.SipReviewConfirmMapper;

import app.payment.mapper.PotSelectionMapper;

import app.payment.mapper.SipBundleMapper;

import app.perflog.factory.AppFlowLogger;

import app.provider.ThousandSeparatorResolver;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;

import javax.inject.Provider;

public final class SIPReviewConfirmUseCaseFactory implements Factory<SIPReviewConfirmUseCase> {
    private final Provider<ContentHelper> contentHelper;
    private final Provider<ModelProvider> payeeRepository;
    /**
     * Same type as contentHelper and passed third; swapping these two compiles without complaint.
     */
    private final Provider<ContentHelper> contentHelperB;
    private final Provider<SipReviewConfirmMapper> reviewConfirmSource;
    /**
     * Imported from app.payment.mapper, a different PotSelectionMapper type from the one the POT
     * selection factories import from app.di.providers.
     */
    private final Provider<PotSelectionMapper> sipReviewSource;
    /**
     * The SipBundleMapper type is also injected into SIPPayeeListUseCaseFactory.
     */
    private final Provider<SipBundleMapper> sipPayeeSource;
    /**
     * The ThousandSeparatorResolver, IdentityService and StorageSession providers follow at
     * positions seven to nine.
     */
    private final Provider<ThousandSeparatorResolver> validationService;
    private final Provider<IdentityService> securityChecker;
    private final Provider<StorageSession> errorLogger;
    private final Provider<FeatureRuleManager> configRepository;
    private final Provider<GenericErrorHandler> errorHandler;
    private final Provider<AppFlowLogger> analyticsTracker;

    /**
     * Keep this parameter order identical to create(...) and to the get() call, since the two
     * ContentHelper providers cannot be told apart by type.
     */
    public SIPReviewConfirmUseCaseFactory(Provider<ContentHelper> contentHelper, Provider<ModelProvider> payeeRepository, Provider<ContentHelper> contentHelperB, Provider<SipReviewConfirmMapper> reviewConfirmSource, Provider<PotSelectionMapper> sipReviewSource, Provider<SipBundleMapper> sipPayeeSource, Provider<ThousandSeparatorResolver> validationService, Provider<IdentityService> securityChecker, Provider<StorageSession> errorLogger, Provider<FeatureRuleManager> configRepository, Provider<GenericErrorHandler> errorHandler, Provider<AppFlowLogger> analyticsTracker) {
        this.contentHelper = contentHelper;
        this.payeeRepository = payeeRepository;
        this.contentHelperB = contentHelperB;
        this.reviewConfirmSource = reviewConfirmSource;
        this.sipReviewSource = sipReviewSource;
        this.sipPayeeSource = sipPayeeSource;
        this.validationService = validationService;
        this.securityChecker = securityChecker;
        this.errorLogger = errorLogger;
        this.configRepository = configRepository;
        this.errorHandler = errorHandler;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Passes every argument straight through to the constructor.
     */
    public static SIPReviewConfirmUseCaseFactory create(Provider<ContentHelper> contentHelper, Provider<ModelProvider> payeeRepository, Provider<ContentHelper> contentHelperB, Provider<SipReviewConfirmMapper> reviewConfirmSource, Provider<PotSelectionMapper> sipReviewSource, Provider<SipBundleMapper> sipPayeeSource, Provider<ThousandSeparatorResolver> validationService, Provider<IdentityService> securityChecker, Provider<StorageSession> errorLogger, Provider<FeatureRuleManager> configRepository, Provider<GenericErrorHandler> errorHandler, Provider<AppFlowLogger> analyticsTracker) {
        return new SIPReviewConfirmUseCaseFactory(contentHelper, payeeRepository, contentHelperB, reviewConfirmSource, sipReviewSource, sipPayeeSource, validationService, securityChecker, errorLogger, configRepository, errorHandler, analyticsTracker);
    }

    @Override
    public SIPReviewConfirmUseCase get() {
        // Left-to-right evaluation calls each provider once; the first one to throw stops the rest
        // before SIPReviewConfirmUseCase is constructed.
        return new SIPReviewConfirmUseCase(
                contentHelper.get(),
                payeeRepository.get(),
                contentHelperB.get(),
                reviewConfirmSource.get(),
                sipReviewSource.get(),
                sipPayeeSource.get(),
                validationService.get(),
                securityChecker.get(),
                errorLogger.get(),
                configRepository.get(),
                errorHandler.get(),
                analyticsTracker.get());
    }
}
