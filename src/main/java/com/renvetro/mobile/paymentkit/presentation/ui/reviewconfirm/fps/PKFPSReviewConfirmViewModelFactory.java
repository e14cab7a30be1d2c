/*
 * Creates PKFPSReviewConfirmViewModel from twelve Providers. Eleven are resolved in get() and
 * passed positionally to the constructor in field order, from the dispatcher and
 * FPSReviewConfirmUseCase through to ScanPayTagBuilder. The twelfth, a StorageSession, is applied
 * through ViewModelInjector after construction. The constructor and create only keep the
 * Providers, so no dependency is resolved until get() is called, and each call resolves them all
 * again and returns a new view model.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.tagging.ScanPayTagBuilder;

import app.di.factory.LorviLinPreprocessor;

import app.di8.d_2;

import app.payment.mapper.PaymentBundleMapper;

import settings.HrtSettings;

import app.mfa.MfaPresenter;

import com.renvetro.mobile.paymentkit.domain.usecase.api.ConfirmationUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.TransactionStatusInquiryUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.FPSReviewConfirmUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.ReviewConfirmRules;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Most field names do not describe what they hold. For example, cacheHelper supplies
 * LorviLinPreprocessor, tokenStore supplies PreProcessUseCase and auditLogger supplies
 * ScanPayTagBuilder. Wire by the Provider type, not the name.
 */
public final class PKFPSReviewConfirmViewModelFactory implements d_2<PKFPSReviewConfirmViewModel> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<FPSReviewConfirmUseCase> useCase;
    private final Provider<LorviLinPreprocessor> cacheHelper;
    private final Provider<PreProcessUseCase> tokenStore;
    private final Provider<ConfirmationUseCase> confirmationUseCase;
    /**
     * limitCheck holds TransactionStatusInquiryUseCase, and reviewUseCase holds ReviewConfirmRules
     * rather than a use case. They are the sixth and seventh constructor arguments.
     */
    private final Provider<TransactionStatusInquiryUseCase> limitCheck;
    private final Provider<ReviewConfirmRules> reviewUseCase;
    /**
     * membersHelper, accountState and statusProvider supply MfaPresenter, HrtSettings and
     * PaymentBundleMapper, the eighth to tenth constructor arguments. membersHelper has no link to
     * the members injection done in get().
     */
    private final Provider<MfaPresenter> membersHelper;
    private final Provider<HrtSettings> accountState;
    private final Provider<PaymentBundleMapper> statusProvider;
    private final Provider<ScanPayTagBuilder> auditLogger;
    /**
     * The only Provider not passed to the constructor; get() hands its StorageSession to
     * ViewModelInjector once the view model exists.
     */
    private final Provider<StorageSession> membersInjector;

    public PKFPSReviewConfirmViewModelFactory(Provider<CoroutineDispatcher> dispatcher, Provider<FPSReviewConfirmUseCase> useCase, Provider<LorviLinPreprocessor> cacheHelper, Provider<PreProcessUseCase> tokenStore, Provider<ConfirmationUseCase> confirmationUseCase, Provider<TransactionStatusInquiryUseCase> limitCheck, Provider<ReviewConfirmRules> reviewUseCase, Provider<MfaPresenter> membersHelper, Provider<HrtSettings> accountState, Provider<PaymentBundleMapper> statusProvider, Provider<ScanPayTagBuilder> auditLogger, Provider<StorageSession> membersInjector) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.cacheHelper = cacheHelper;
        this.tokenStore = tokenStore;
        this.confirmationUseCase = confirmationUseCase;
        this.limitCheck = limitCheck;
        this.reviewUseCase = reviewUseCase;
        this.membersHelper = membersHelper;
        this.accountState = accountState;
        this.statusProvider = statusProvider;
        this.auditLogger = auditLogger;
        this.membersInjector = membersInjector;
    }

    public static PKFPSReviewConfirmViewModelFactory create(Provider<CoroutineDispatcher> dispatcher, Provider<FPSReviewConfirmUseCase> useCase, Provider<LorviLinPreprocessor> cacheHelper, Provider<PreProcessUseCase> tokenStore, Provider<ConfirmationUseCase> confirmationUseCase, Provider<TransactionStatusInquiryUseCase> limitCheck, Provider<ReviewConfirmRules> reviewUseCase, Provider<MfaPresenter> membersHelper, Provider<HrtSettings> accountState, Provider<PaymentBundleMapper> statusProvider, Provider<ScanPayTagBuilder> auditLogger, Provider<StorageSession> membersInjector) {
        return new PKFPSReviewConfirmViewModelFactory(dispatcher, useCase, cacheHelper, tokenStore, confirmationUseCase, limitCheck, reviewUseCase, membersHelper, accountState, statusProvider, auditLogger, membersInjector);
    }

    @Override
    public PKFPSReviewConfirmViewModel get() {
        // With eleven positional arguments, their order must match the constructor's parameter
        // list exactly. Any Provider that throws aborts the build before injection.
        PKFPSReviewConfirmViewModel pKFPSReviewConfirmViewModel = new PKFPSReviewConfirmViewModel(this.dispatcher.get(), this.useCase.get(), this.cacheHelper.get(), this.tokenStore.get(), this.confirmationUseCase.get(), this.limitCheck.get(), this.reviewUseCase.get(), this.membersHelper.get(), this.accountState.get(), this.statusProvider.get(), this.auditLogger.get());
        // Injection follows construction, so code in the view model's constructor runs before the
        // StorageSession is set.
        ViewModelInjector.injectDependency(pKFPSReviewConfirmViewModel, this.membersInjector.get());
        return pKFPSReviewConfirmViewModel;
    }
}
