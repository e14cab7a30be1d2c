/*
 * Builds a PKPayNowScanQRCodeViewModel from nine javax.inject Providers. The constructor and
 * create only store them. get() queries eight of them for the view model's constructor and then
 * passes the StorageSession to ViewModelInjector.inject. Compared with the plain scan-QR factory,
 * this one adds RetrieveDefaultSourceAccountUseCase and PayNowPreProcessor and has no
 * SuspiciousCancelUseCase.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import app.di.factory.PayNowPreProcessor;

import app.tagging.ScanPayTagBuilder;

import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.ProxyResolutionUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.SourceAccountUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.RetrieveDefaultSourceAccountUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.PayNowScanQRCodeUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKPayNowScanQRCodeViewModelFactory implements d_2<PKPayNowScanQRCodeViewModel> {
    private final Provider<CoroutineDispatcher> coroutineDispatcher;
    private final Provider<PayNowScanQRCodeUseCase> payNowScanQRCodeUseCase;
    private final Provider<RetrieveDefaultSourceAccountUseCase> retrieveDefaultSourceAccountUseCase;
    private final Provider<PayNowPreProcessor> payNowPreProcessor;
    private final Provider<ProxyResolutionUseCase> proxyResolutionUseCase;
    /**
     * Not a constructor argument; used only as the second argument to ViewModelInjector.inject
     * after the object is built.
     */
    private final Provider<StorageSession> storageSession;
    private final Provider<PreProcessUseCase> preProcessUseCase;
    private final Provider<ScanPayTagBuilder> scanPayTagBuilder;
    private final Provider<SourceAccountUseCase> sourceAccountUseCase;

    /**
     * Arguments arrive in a different order than the fields are declared: source account comes
     * third and default source account fourth, while the preprocessor follows proxy resolution.
     * create and get rely on this order.
     */
    public PKPayNowScanQRCodeViewModelFactory(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<PayNowScanQRCodeUseCase> payNowScanQRCodeUseCase, Provider<SourceAccountUseCase> sourceAccountUseCase, Provider<RetrieveDefaultSourceAccountUseCase> retrieveDefaultSourceAccountUseCase, Provider<ProxyResolutionUseCase> proxyResolutionUseCase,
                                              Provider<PayNowPreProcessor> payNowPreProcessor, Provider<PreProcessUseCase> preProcessUseCase, Provider<ScanPayTagBuilder> scanPayTagBuilder, Provider<StorageSession> storageSession) {
        this.coroutineDispatcher = coroutineDispatcher;
        this.payNowScanQRCodeUseCase = payNowScanQRCodeUseCase;
        this.sourceAccountUseCase = sourceAccountUseCase;
        this.retrieveDefaultSourceAccountUseCase = retrieveDefaultSourceAccountUseCase;
        this.proxyResolutionUseCase = proxyResolutionUseCase;
        this.payNowPreProcessor = payNowPreProcessor;
        this.preProcessUseCase = preProcessUseCase;
        this.scanPayTagBuilder = scanPayTagBuilder;
        this.storageSession = storageSession;
    }

    /**
     * Forwards all nine arguments to the constructor unchanged and in the same order, adding no
     * logic of its own.
     */
    public static PKPayNowScanQRCodeViewModelFactory create(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<PayNowScanQRCodeUseCase> payNowScanQRCodeUseCase, Provider<SourceAccountUseCase> sourceAccountUseCase, Provider<RetrieveDefaultSourceAccountUseCase> retrieveDefaultSourceAccountUseCase, Provider<ProxyResolutionUseCase> proxyResolutionUseCase,
                                                            Provider<PayNowPreProcessor> payNowPreProcessor, Provider<PreProcessUseCase> preProcessUseCase, Provider<ScanPayTagBuilder> scanPayTagBuilder, Provider<StorageSession> storageSession) {
        return new PKPayNowScanQRCodeViewModelFactory(coroutineDispatcher, payNowScanQRCodeUseCase, sourceAccountUseCase, retrieveDefaultSourceAccountUseCase, proxyResolutionUseCase, payNowPreProcessor, preProcessUseCase, scanPayTagBuilder, storageSession);
    }

    @Override
    public PKPayNowScanQRCodeViewModel get() {
        // Java evaluates these left to right, so on each call the providers are queried from the
        // dispatcher through ScanPayTagBuilder, and a new view model object is made each time.
        PKPayNowScanQRCodeViewModel instance = new PKPayNowScanQRCodeViewModel(coroutineDispatcher.get(), payNowScanQRCodeUseCase.get(), sourceAccountUseCase.get(), retrieveDefaultSourceAccountUseCase.get(), proxyResolutionUseCase.get(), payNowPreProcessor.get(), preProcessUseCase.get(), scanPayTagBuilder.get());
        // Called only after construction succeeds; if a provider or the constructor throws, inject
        // is skipped and nothing is returned.
        ViewModelInjector.inject(instance, storageSession.get());
        return instance;
    }
}
