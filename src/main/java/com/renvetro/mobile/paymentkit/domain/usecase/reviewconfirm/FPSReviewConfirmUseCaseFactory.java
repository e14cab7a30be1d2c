/*
 * Assembles the FPS review-and-confirm use case by resolving every injected provider inside get()
 * and passing the results positionally to FPSReviewConfirmUseCase. Construction stores the
 * providers only, so nothing is built until get() runs, and each call builds a new use case
 * together with a newly requested nested Lorvi-Lin use case. Because several parameters share a
 * type, their position in the constructor, in create(...) and in the get() call is what keeps them
 * apart, so those three lists have to stay in step.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm;

import identity.IdentityService;

import app.accountselection.AccountSelectionUiMapper;

import app.bridge.StorageSession;

import app.config.FeatureRuleManager;

import app.config.ModelProvider;

import app.di8.Factory;

import app.factories.FpsReviewConfirmMapper;

import app.payment.mapper.AccountSelectionBundleFactory;

import app.payment.mapper.PaymentBundleMapper;

import app.perflog.factory.AppFlowLogger;

import app.provider.ThousandSeparatorResolver;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;

import javax.inject.Provider;

/**
 * Builds an FPSReviewConfirmUseCase from sixteen providers, including four ContentHelpers and a
 * nested FPSLorviLinReviewConfirmUseCase.
 */
public final class FPSReviewConfirmUseCaseFactory implements Factory<FPSReviewConfirmUseCase> {
    /**
     * First of the ContentHelper providers; it occupies argument one, while the others sit at
     * three, four and five.
     */
    private final Provider<ContentHelper> contentHelper;
    private final Provider<ModelProvider> payeeRepository;
    /**
     * contentHelperB, contentHelperC and contentHelperD have the same type as contentHelper, so
     * the compiler cannot catch one being assigned or passed in the wrong slot.
     */
    private final Provider<ContentHelper> contentHelperB;
    private final Provider<ContentHelper> contentHelperC;
    private final Provider<ContentHelper> contentHelperD;
    /**
     * Resolved in get() along with the rest, so each FPSReviewConfirmUseCase receives whatever
     * instance this provider returns at that call.
     */
    private final Provider<FPSLorviLinReviewConfirmUseCase> lorviLinReviewConfirmUseCase;
    /**
     * Supplies an AccountSelectionUiMapper, passed seventh.
     */
    private final Provider<AccountSelectionUiMapper> reviewFormatter;
    /**
     * The same FpsReviewConfirmMapper type that FPSLorviLinReviewConfirmUseCaseFactory injects,
     * passed eighth.
     */
    private final Provider<FpsReviewConfirmMapper> reviewConfirmService;
    /**
     * Two bundle mappers follow: AccountSelectionBundleFactory goes ninth and PaymentBundleMapper
     * tenth.
     */
    private final Provider<AccountSelectionBundleFactory> reviewSourceA;
    private final Provider<PaymentBundleMapper> reviewSource;
    /**
     * Supplies a ThousandSeparatorResolver as the eleventh argument.
     */
    private final Provider<ThousandSeparatorResolver> validationService;
    /**
     * IdentityService provider, twelfth argument.
     */
    private final Provider<IdentityService> securityChecker;
    /**
     * StorageSession provider, thirteenth argument.
     */
    private final Provider<StorageSession> errorLogger;
    /**
     * The last three providers supply feature rules, the GenericErrorHandler and the
     * AppFlowLogger, in that order.
     */
    private final Provider<FeatureRuleManager> configRepository;
    private final Provider<GenericErrorHandler> errorHandler;
    private final Provider<AppFlowLogger> analyticsTracker;

    /**
     * Parameters are stored as given with no null checks; a null provider only surfaces as a
     * NullPointerException when get() dereferences it.
     */
    public FPSReviewConfirmUseCaseFactory(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<ContentHelper> contentHelperB,
            Provider<ContentHelper> contentHelperC,
            Provider<ContentHelper> contentHelperD,
            Provider<FPSLorviLinReviewConfirmUseCase> lorviLinReviewConfirmUseCase,
            Provider<AccountSelectionUiMapper> reviewFormatter,
            Provider<FpsReviewConfirmMapper> reviewConfirmService,
            Provider<AccountSelectionBundleFactory> reviewSourceA,
            Provider<PaymentBundleMapper> reviewSource,
            Provider<ThousandSeparatorResolver> validationService,
            Provider<IdentityService> securityChecker,
            Provider<StorageSession> errorLogger,
            Provider<FeatureRuleManager> configRepository,
            Provider<GenericErrorHandler> errorHandler,
            Provider<AppFlowLogger> analyticsTracker) {
        this.contentHelper = contentHelper;
        this.payeeRepository = payeeRepository;
        this.contentHelperB = contentHelperB;
        this.contentHelperC = contentHelperC;
        this.contentHelperD = contentHelperD;
        this.lorviLinReviewConfirmUseCase = lorviLinReviewConfirmUseCase;
        this.reviewFormatter = reviewFormatter;
        this.reviewConfirmService = reviewConfirmService;
        this.reviewSourceA = reviewSourceA;
        this.reviewSource = reviewSource;
        this.validationService = validationService;
        this.securityChecker = securityChecker;
        this.errorLogger = errorLogger;
        this.configRepository = configRepository;
        this.errorHandler = errorHandler;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Forwards its arguments to the constructor in identical order; reordering this parameter list
     * without changing the constructor would silently swap ContentHelper providers.
     */
    public static FPSReviewConfirmUseCaseFactory create(
            Provider<ContentHelper> contentHelper,
            Provider<ModelProvider> payeeRepository,
            Provider<ContentHelper> contentHelperB,
            Provider<ContentHelper> contentHelperC,
            Provider<ContentHelper> contentHelperD,
            Provider<FPSLorviLinReviewConfirmUseCase> lorviLinReviewConfirmUseCase,
            Provider<AccountSelectionUiMapper> reviewFormatter,
            Provider<FpsReviewConfirmMapper> reviewConfirmService,
            Provider<AccountSelectionBundleFactory> reviewSourceA,
            Provider<PaymentBundleMapper> reviewSource,
            Provider<ThousandSeparatorResolver> validationService,
            Provider<IdentityService> securityChecker,
            Provider<StorageSession> errorLogger,
            Provider<FeatureRuleManager> configRepository,
            Provider<GenericErrorHandler> errorHandler,
            Provider<AppFlowLogger> analyticsTracker) {
        return new FPSReviewConfirmUseCaseFactory(contentHelper, payeeRepository, contentHelperB, contentHelperC, contentHelperD, lorviLinReviewConfirmUseCase, reviewFormatter, reviewConfirmService, reviewSourceA, reviewSource, validationService, securityChecker, errorLogger, configRepository, errorHandler, analyticsTracker);
    }

    @Override
    public FPSReviewConfirmUseCase get() {
        // Java evaluates these arguments left to right, so contentHelper is resolved first and
        // analyticsTracker last; if any provider throws, those after it are never called and no
        // use case is built. Each provider is asked exactly once per call.
        return new FPSReviewConfirmUseCase(
                contentHelper.get(),
                payeeRepository.get(),
                contentHelperB.get(),
                contentHelperC.get(),
                contentHelperD.get(),
                lorviLinReviewConfirmUseCase.get(),
                reviewFormatter.get(),
                reviewConfirmService.get(),
                reviewSourceA.get(),
                reviewSource.get(),
                validationService.get(),
                securityChecker.get(),
                errorLogger.get(),
                configRepository.get(),
                errorHandler.get(),
                analyticsTracker.get());
    }
}
