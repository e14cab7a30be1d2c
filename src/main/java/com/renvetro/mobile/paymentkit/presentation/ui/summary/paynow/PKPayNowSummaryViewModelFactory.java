/*
 * Builds a PKPayNowSummaryViewModel from five javax.inject Providers, in the same shape as the FPS
 * summary factory but with PayNowSummaryUseCase in place of FPSSummaryUseCase. get() queries four
 * providers for the constructor and then gives the StorageSession to ViewModelInjector.inject.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import app.tagging.ScanPayTagBuilder;

import com.renvetro.mobile.paymentkit.domain.usecase.summary.PayNowSummaryUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.summary.ShareTransactionUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKPayNowSummaryViewModelFactory implements d_2<PKPayNowSummaryViewModel> {
    private final Provider<CoroutineDispatcher> coroutineDispatcher;
    /**
     * Declared second but taken last by the constructor and create; used only for
     * ViewModelInjector.inject.
     */
    private final Provider<StorageSession> storageSession;
    private final Provider<PayNowSummaryUseCase> payNowSummaryUseCase;
    private final Provider<ShareTransactionUseCase> shareTransactionUseCase;
    private final Provider<ScanPayTagBuilder> scanPayTagBuilder;

    public PKPayNowSummaryViewModelFactory(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<PayNowSummaryUseCase> payNowSummaryUseCase, Provider<ShareTransactionUseCase> shareTransactionUseCase, Provider<ScanPayTagBuilder> scanPayTagBuilder, Provider<StorageSession> storageSession) {
        this.coroutineDispatcher = coroutineDispatcher;
        this.payNowSummaryUseCase = payNowSummaryUseCase;
        this.shareTransactionUseCase = shareTransactionUseCase;
        this.scanPayTagBuilder = scanPayTagBuilder;
        this.storageSession = storageSession;
    }

    public static PKPayNowSummaryViewModelFactory create(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<PayNowSummaryUseCase> payNowSummaryUseCase, Provider<ShareTransactionUseCase> shareTransactionUseCase, Provider<ScanPayTagBuilder> scanPayTagBuilder, Provider<StorageSession> storageSession) {
        return new PKPayNowSummaryViewModelFactory(coroutineDispatcher, payNowSummaryUseCase, shareTransactionUseCase, scanPayTagBuilder, storageSession);
    }

    @Override
    public PKPayNowSummaryViewModel get() {
        // Arguments are evaluated left to right: dispatcher, PayNow summary use case, share use
        // case, then tag builder, each queried afresh on every call.
        PKPayNowSummaryViewModel instance = new PKPayNowSummaryViewModel(coroutineDispatcher.get(), payNowSummaryUseCase.get(), shareTransactionUseCase.get(), scanPayTagBuilder.get());
        // Runs only once construction has succeeded, so the caller never receives an instance that
        // skipped this step.
        ViewModelInjector.inject(instance, storageSession.get());
        return instance;
    }
}
