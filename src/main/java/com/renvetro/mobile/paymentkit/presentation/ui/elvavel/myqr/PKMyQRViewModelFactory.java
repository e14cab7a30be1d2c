/*
 * Builds a PKMyQRViewModel on demand from four javax.inject Providers. Three of them supply its
 * constructor arguments, and the fourth supplies a StorageSession that is handed to
 * ViewModelInjector.inject once the object exists.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.MakeAccountProxyUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.MyQRUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKMyQRViewModelFactory implements d_2<PKMyQRViewModel> {
    private final Provider<CoroutineDispatcher> coroutineDispatcher;
    private final Provider<MakeAccountProxyUseCase> payNowUseCase;
    private final Provider<MyQRUseCase> myQRUseCase;
    /**
     * Never reaches the constructor; its value is only passed to ViewModelInjector.inject in
     * get().
     */
    private final Provider<StorageSession> tracker;

    /**
     * Parameter order here (dispatcher, myQR, payNow, tracker) differs from the field declaration
     * order, so callers must follow this signature.
     */
    public PKMyQRViewModelFactory(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<MyQRUseCase> myQRUseCase, Provider<MakeAccountProxyUseCase> payNowUseCase, Provider<StorageSession> tracker) {
        this.coroutineDispatcher = coroutineDispatcher;
        this.myQRUseCase = myQRUseCase;
        this.payNowUseCase = payNowUseCase;
        this.tracker = tracker;
    }

    public static PKMyQRViewModelFactory create(Provider<CoroutineDispatcher> coroutineDispatcher, Provider<MyQRUseCase> myQRUseCase, Provider<MakeAccountProxyUseCase> payNowUseCase, Provider<StorageSession> tracker) {
        return new PKMyQRViewModelFactory(coroutineDispatcher, myQRUseCase, payNowUseCase, tracker);
    }

    @Override
    public PKMyQRViewModel get() {
        // Java evaluates the arguments left to right, so the dispatcher, MyQR and payNow providers
        // are queried in that order on every call.
        PKMyQRViewModel instance = new PKMyQRViewModel(coroutineDispatcher.get(), myQRUseCase.get(), payNowUseCase.get());
        ViewModelInjector.inject(instance, tracker.get());
        return instance;
    }
}
