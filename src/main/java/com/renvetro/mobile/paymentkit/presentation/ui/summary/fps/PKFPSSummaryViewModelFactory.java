/*
 * Builds a PKFPSSummaryViewModel from five javax.inject Providers. get() queries the dispatcher,
 * FPSSummaryUseCase, ShareTransactionUseCase and ScanPayTagBuilder providers for the constructor,
 * then passes the StorageSession to ViewModelInjector.inject before returning the new object.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.fps;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import app.tagging.ScanPayTagBuilder;

import com.renvetro.mobile.paymentkit.domain.usecase.summary.FPSSummaryUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.summary.ShareTransactionUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKFPSSummaryViewModelFactory implements d_2<PKFPSSummaryViewModel> {
    private final Provider<CoroutineDispatcher> coroutineDispatcher;
    private final Provider<FPSSummaryUseCase> fpsSummaryUseCase;
    /**
     * Only consumed by ViewModelInjector.inject, never by the view model's constructor.
     */
    private final Provider<StorageSession> storageSession;
    private final Provider<ShareTransactionUseCase> shareTransactionUseCase;
    private final Provider<ScanPayTagBuilder> scanPayTagBuilder;

    /**
     * Parameter order (dispatcher, summary, share, tag builder, session) differs from the field
     * declaration order; create and the constructor share this signature.
     */
    public PKFPSSummaryViewModelFactory(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<FPSSummaryUseCase> fpsSummaryUseCase, Provider<ShareTransactionUseCase> shareTransactionUseCase, Provider<ScanPayTagBuilder> scanPayTagBuilder, Provider<StorageSession> storageSession) {
        this.coroutineDispatcher = coroutineDispatcher;
        this.fpsSummaryUseCase = fpsSummaryUseCase;
        this.shareTransactionUseCase = shareTransactionUseCase;
        this.scanPayTagBuilder = scanPayTagBuilder;
        this.storageSession = storageSession;
    }

    public static PKFPSSummaryViewModelFactory create(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<FPSSummaryUseCase> fpsSummaryUseCase, Provider<ShareTransactionUseCase> shareTransactionUseCase, Provider<ScanPayTagBuilder> scanPayTagBuilder, Provider<StorageSession> storageSession) {
        return new PKFPSSummaryViewModelFactory(coroutineDispatcher, fpsSummaryUseCase, shareTransactionUseCase, scanPayTagBuilder, storageSession);
    }

    @Override
    public PKFPSSummaryViewModel get() {
        // Arguments are evaluated left to right, so the four providers are queried in this order
        // on every get() call; the session provider is queried only after construction.
        PKFPSSummaryViewModel instance = new PKFPSSummaryViewModel(coroutineDispatcher.get(), fpsSummaryUseCase.get(), shareTransactionUseCase.get(), scanPayTagBuilder.get());
        // If the constructor or any provider throws, this call never runs.
        ViewModelInjector.inject(instance, storageSession.get());
        return instance;
    }
}
