/*
 * Builds a PKScanQRCodeViewModel from nine javax.inject Providers. The constructor and create
 * store the providers without calling them. Only get() queries them: it passes eight results to
 * the view model's constructor and then gives the StorageSession to ViewModelInjector.inject. Each
 * get() call makes a new view model object and queries every provider again.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import app.tagging.ScanPayTagBuilder;

import app.di.factory.LorviLinPreprocessor;

import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.ProxyResolutionUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.SourceAccountUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.SuspiciousCancelUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.ScanQRCodeUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKScanQRCodeViewModelFactory implements d_2<PKScanQRCodeViewModel> {
    private final Provider<CoroutineDispatcher> coroutineDispatcher;
    private final Provider<ScanQRCodeUseCase> scanQRCodeUseCase;
    private final Provider<ProxyResolutionUseCase> proxyResolutionUseCase;
    /**
     * Kept apart from the other eight: it is never a constructor argument, only the second
     * argument to ViewModelInjector.inject.
     */
    private final Provider<StorageSession> storageSession;
    private final Provider<PreProcessUseCase> preProcessUseCase;
    private final Provider<SuspiciousCancelUseCase> suspiciousCancelUseCase;
    private final Provider<ScanPayTagBuilder> scanPayTagBuilder;
    private final Provider<SourceAccountUseCase> sourceAccountUseCase;
    private final Provider<LorviLinPreprocessor> lorviLinPreprocessor;

    /**
     * Parameter order (dispatcher, scan use case, source account, proxy resolution, preprocessor,
     * pre-process, tag builder, suspicious cancel, session) differs from the field declaration
     * order; create and get follow this signature, not the fields.
     */
    public PKScanQRCodeViewModelFactory(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<ScanQRCodeUseCase> scanQRCodeUseCase, Provider<SourceAccountUseCase> sourceAccountUseCase, Provider<ProxyResolutionUseCase> proxyResolutionUseCase, Provider<LorviLinPreprocessor> lorviLinPreprocessor, Provider<PreProcessUseCase> preProcessUseCase, Provider<ScanPayTagBuilder> scanPayTagBuilder,
                                        Provider<SuspiciousCancelUseCase> suspiciousCancelUseCase, Provider<StorageSession> storageSession) {
        this.coroutineDispatcher = coroutineDispatcher;
        this.scanQRCodeUseCase = scanQRCodeUseCase;
        this.sourceAccountUseCase = sourceAccountUseCase;
        this.proxyResolutionUseCase = proxyResolutionUseCase;
        this.lorviLinPreprocessor = lorviLinPreprocessor;
        this.preProcessUseCase = preProcessUseCase;
        this.scanPayTagBuilder = scanPayTagBuilder;
        this.suspiciousCancelUseCase = suspiciousCancelUseCase;
        this.storageSession = storageSession;
    }

    /**
     * Static shorthand for the constructor, taking the same nine arguments in the same order. Each
     * parameter has a distinct Provider type, so swapping two of them fails to compile.
     */
    public static PKScanQRCodeViewModelFactory create(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<ScanQRCodeUseCase> scanQRCodeUseCase, Provider<SourceAccountUseCase> sourceAccountUseCase, Provider<ProxyResolutionUseCase> proxyResolutionUseCase, Provider<LorviLinPreprocessor> lorviLinPreprocessor,
                                                      Provider<PreProcessUseCase> preProcessUseCase, Provider<ScanPayTagBuilder> scanPayTagBuilder, Provider<SuspiciousCancelUseCase> suspiciousCancelUseCase, Provider<StorageSession> storageSession) {
        return new PKScanQRCodeViewModelFactory(coroutineDispatcher, scanQRCodeUseCase, sourceAccountUseCase, proxyResolutionUseCase, lorviLinPreprocessor, preProcessUseCase, scanPayTagBuilder, suspiciousCancelUseCase, storageSession);
    }

    @Override
    public PKScanQRCodeViewModel get() {
        // Arguments are evaluated left to right, so the providers are queried in this order, from
        // the dispatcher to the SuspiciousCancelUseCase; storageSession is not queried until the
        // view model exists.
        PKScanQRCodeViewModel instance = new PKScanQRCodeViewModel(coroutineDispatcher.get(), scanQRCodeUseCase.get(), sourceAccountUseCase.get(), proxyResolutionUseCase.get(), lorviLinPreprocessor.get(), preProcessUseCase.get(), scanPayTagBuilder.get(), suspiciousCancelUseCase.get());
        // Runs after construction, so inject receives a fully constructed instance, and the caller
        // gets the object only after this call returns.
        ViewModelInjector.inject(instance, storageSession.get());
        return instance;
    }
}
